/*
 * Filled by the Gson converter from the response body; fields have getters only.
 */
package com.dravinex.shoppingguide.page.discount.bean;

import java.util.List;

/**
 * Answer of the route discount/categories: the discount page's tabs, in order.
 */
public class ResponseDiscountCategory {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    /**
     * One tab; its cid is what the goods request sends to list that tab's goods.
     */
    public static class Category {
        private int cid;
        private String name;
        private String banner;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }
    }
}
