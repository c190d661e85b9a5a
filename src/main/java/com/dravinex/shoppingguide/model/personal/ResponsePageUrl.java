package com.dravinex.shoppingguide.model.personal;

/**
 * Answer of the route personal/page: the address of one of the personal tab's pages.
 */
public class ResponsePageUrl {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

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
