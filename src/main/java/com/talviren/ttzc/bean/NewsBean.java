/*
 * Each article keeps the title that NewsAdapter shows, plus a linkurl. The fields have no setters
 * and stay null unless filled.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/**
 * One page of article_api's articles of a category.
 */
public class NewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String linkurl;

        public String getTitle() { return title; }
        public String getLinkurl() { return linkurl; }
    }
}
