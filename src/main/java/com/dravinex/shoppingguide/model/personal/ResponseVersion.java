package com.dravinex.shoppingguide.model.personal;

/**
 * Answer of the route personal/version: the latest version of the app.
 */
public class ResponseVersion {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private String version_name;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }
    }
}
