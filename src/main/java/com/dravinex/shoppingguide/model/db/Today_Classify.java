package com.dravinex.shoppingguide.model.db;

/**
 * A category of the today page: its id (as a push names it), its name and its column's address.
 */
public class Today_Classify {

    private final String cid;
    private final String name;
    private final String url;

    public Today_Classify(String cid, String name, String url) {
        this.cid = cid;
        this.name = name;
        this.url = url;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
