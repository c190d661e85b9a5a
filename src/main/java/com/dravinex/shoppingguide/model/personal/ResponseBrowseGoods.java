package com.dravinex.shoppingguide.model.personal;

import com.dravinex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * Answer of the route personal/footprint (the goods the user has browsed, latest first) and of the
 * favorites routes (the user's favorites).
 */
public class ResponseBrowseGoods {

    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
