package com.dravinex.shoppingguide.model.personal;

/**
 * Answer of the route personal/page: the address of one of the personal tab's pages.
 */
public class ResponsePageUrl {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
