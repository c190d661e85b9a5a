package com.dravinex.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout: the label it shows.
 */
public class TabEntry {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
