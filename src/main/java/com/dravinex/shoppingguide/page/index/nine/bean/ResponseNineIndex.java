package com.dravinex.shoppingguide.page.index.nine.bean;

import java.util.List;

/** Answer of the route nine/index: the 9.9 page's navigation entries and tab names. */
public class ResponseNineIndex {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Navigation> navigation;
        private List<String> tabs;

        public List<Navigation> getNavigation() {
            return navigation;
        }

        public List<String> getTabs() {
            return tabs;
        }
    }

    /** One navigation entry: its name, icon and the jump it opens. */
    public static class Navigation {
        private String name;
        private String pic;
        private String jump_value;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getJump_value() {
            return jump_value;
        }
    }
}
