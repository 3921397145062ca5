/*
 * Each DataBean pairs a catid with the catname shown on its tab. The fields have no setters and
 * stay null unless filled.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/**
 * global_api's news categories, one tab each.
 */
public class HangqingTitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String catid;
        private String catname;

        public String getCatid() { return catid; }
        public String getCatname() { return catname; }
    }
}
