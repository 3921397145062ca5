/*
 * Holds each request's itemid, title, number and unit as text; ContentAdapter1 shows all but
 * itemid. The fields have no setters, and any field left unfilled stays null.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/**
 * One page of buy_api's requests.
 */
public class Content1Bean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String itemid;
        private String title;
        private String number;
        private String unit;

        public String getItemid() { return itemid; }
        public String getTitle() { return title; }
        public String getNumber() { return number; }
        public String getUnit() { return unit; }
    }
}
