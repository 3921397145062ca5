/*
 * Holds each offer's itemid, title, price and unit as text; ContentAdapter shows all but itemid.
 * The fields have no setters, and any field left unfilled stays null.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/**
 * One page of sell_api's offers.
 */
public class ContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String itemid;
        private String title;
        private String price;
        private String unit;

        public String getItemid() { return itemid; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public String getUnit() { return unit; }
    }
}
