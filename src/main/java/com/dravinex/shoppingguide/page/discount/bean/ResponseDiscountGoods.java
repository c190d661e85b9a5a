package com.dravinex.shoppingguide.page.discount.bean;

import com.dravinex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * Answer of the route discount/goods: one page of a category's goods and the category's total.
 */
public class ResponseDiscountGoods {

    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private int total;
        private List<NormGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<NormGoodsBean> getList() {
            return list;
        }
    }
}
