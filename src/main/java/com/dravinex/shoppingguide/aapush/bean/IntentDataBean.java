package com.dravinex.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * What a push (or an in-app link) carries to the page it opens, as the intent's "intentBean":
 * the jump type (6 an address, 13 a jump value for the home pick page), its address or jump value,
 * and the statistics route of the tap that led there.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
