/*
 * A mutable holder for the strings of one tap event, mirroring the arguments of TrackSender.send;
 * each field starts null.
 */
package com.dravinex.shoppingguide.util.track.event.model;

/**
 * One tap event for TrackSender: action, page, label, type and an optional extra.
 */
public class TrackParams {

    /**
     * In TrackSender.send this argument is the event name handed to StatAgent.onEvent.
     */
    private String action;
    private String page;
    /**
     * TrackSender.buildRoute joins it after the page as page/label, e.g. page home and label
     * banner give home/banner.
     */
    private String label;
    private String type;
    private String extra;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }
}
