package com.dravinex.shoppingguide.page.index.category1.bean;

/**
 * A level-1 category: one tab of the category page.
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
