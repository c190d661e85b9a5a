/*
 * Serializable holder for one level-2 page: an id, a name and the CategoryLevel2 items it lists.
 * Serializing it also serializes that list, so the list and its items must be serializable
 * themselves or serialization fails.
 */
package com.dravinex.shoppingguide.page.index.category1.bean;

import com.dravinex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * One level-2 page: the items shown for one level-1 category.
 */
public class CategoryLevel2Base implements Serializable {

    private int c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
