/*
 * Holds the home page's four lists in one DataBean: banner pictures with their links, trades for
 * the ranking pages, prices for JgzsAdapter and products for ShouyeAdapter. Every value is a
 * String, price and number included. The fields have no setters, so any that are not filled stay
 * null.
 */
package com.talviren.ttzc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * index_api's home page: banner, trade ranking, prices and products.
 */
public class ShouyeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<TradeBean> trade;
        private List<PriceBean> price;
        private List<ShopBean> shop;

        public List<BannerBean> getBanner() { return banner; }
        public List<TradeBean> getTrade() { return trade; }
        public List<PriceBean> getPrice() { return price; }
        public List<ShopBean> getShop() { return shop; }

        public static class BannerBean {
            private String thumb;
            private String linkurl;

            public String getThumb() { return thumb; }
            public String getLinkurl() { return linkurl; }
        }

        /**
         * This class must stay Serializable, because ShouyeRankAdapter puts ArrayLists of
         * TradeBean into a Bundle with putSerializable. All its fields are Strings, which
         * serialize as they are.
         */
        public static class TradeBean implements Serializable {
            private String title;
            private String price;
            private String unit;
            private String number;

            public String getTitle() { return title; }
            public String getPrice() { return price; }
            public String getUnit() { return unit; }
            public String getNumber() { return number; }
        }

        public static class PriceBean {
            private String title;
            private String price;
            private String unit;

            public String getTitle() { return title; }
            public String getPrice() { return price; }
            public String getUnit() { return unit; }
        }

        /**
         * itemid is kept but not shown; ShouyeAdapter reads only thumb, title and price.
         */
        public static class ShopBean {
            private String itemid;
            private String thumb;
            private String title;
            private String price;

            public String getItemid() { return itemid; }
            public String getThumb() { return thumb; }
            public String getTitle() { return title; }
            public String getPrice() { return price; }
        }
    }
}
