/*
 * Holds one message's title, content, time text and read flag, all read-only. MessageActivity puts
 * a dot before the unread ones.
 */
package com.dravinex.shoppingguide.page.personal.msg.bean;

/**
 * One of the user's messages from the server.
 */
public class MessageBean {

    private String title;
    private String content;
    private String time;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }
}
