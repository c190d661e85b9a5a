package com.dravinex.shoppingguide.page.index.home.bean;

/**
 * One tab of the home pager: the pick page (type "pick") or a web column (type "web", its url).
 */
public class HomeTab {

    private String id;
    private String name;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
