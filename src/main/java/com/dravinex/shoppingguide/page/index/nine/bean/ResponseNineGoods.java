package com.dravinex.shoppingguide.page.index.nine.bean;

import com.dravinex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** Answer of the route nine/goods: one page of a 9.9 tab's goods. */
public class ResponseNineGoods {

    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
