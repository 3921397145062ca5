/*
 * far_catid feeds LeftAdapter, and each category's sub list feeds RightAdapter. sub_cangku,
 * sub_chandi and sub_order feed CangkuAdapter, ChandiAdapter and DaohuoAdapter. The layout matches
 * Xuanze1Bean's, but the nested types are distinct, so beans from one cannot be shown by the
 * other's adapters.
 */
package com.talviren.ttzc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * category_api's answer for the supply screen (modid=5): the lists behind its four filter tabs.
 */
public class XuanzeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<FarCatidBean> far_catid;
        private List<SubCangkuBean> sub_cangku;
        private List<SubChandiBean> sub_chandi;
        private List<SubOrderBean> sub_order;

        public List<FarCatidBean> getFar_catid() { return far_catid; }
        public List<SubCangkuBean> getSub_cangku() { return sub_cangku; }
        public List<SubChandiBean> getSub_chandi() { return sub_chandi; }
        public List<SubOrderBean> getSub_order() { return sub_order; }

        /**
         * FarCatidBean and its SubBean are Serializable together. Serializing a category also
         * writes its sub list, so SubBean must implement Serializable too.
         */
        public static class FarCatidBean implements Serializable {
            private String catname;
            private List<SubBean> sub;

            public String getCatname() { return catname; }
            public List<SubBean> getSub() { return sub; }

            public static class SubBean implements Serializable {
                private String catid;
                private String catname;

                public String getCatid() { return catid; }
                public String getCatname() { return catname; }
            }
        }

        /**
         * Has the same fields as SubChandiBean. Only areaname is shown; areaid stays with the row.
         */
        public static class SubCangkuBean {
            private String areaid;
            private String areaname;

            public String getAreaid() { return areaid; }
            public String getAreaname() { return areaname; }
        }

        public static class SubChandiBean {
            private String areaid;
            private String areaname;

            public String getAreaid() { return areaid; }
            public String getAreaname() { return areaname; }
        }

        /**
         * DaohuoAdapter shows name; id stays with the row.
         */
        public static class SubOrderBean {
            private String id;
            private String name;

            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
