/*
 * Pairs a list of NormGoodsBean items with a long saving value; both are plain fields with no
 * logic, and the list stays null until setList is called.
 */
package com.dravinex.shoppingguide.page.index.home.bean;

import com.dravinex.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;
    public List<NormGoodsBean> getList() {
        return list;
    }
    public long getSaving() {
        return saving;
    }
    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }
    public void setSaving(long saving) {
        this.saving = saving;
    }

}
