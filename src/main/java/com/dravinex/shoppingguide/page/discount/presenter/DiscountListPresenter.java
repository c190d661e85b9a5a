package com.dravinex.shoppingguide.page.discount.presenter;

/**
 * The presenter of one category's goods list on the discount page.
 */
public interface DiscountListPresenter {

    void init();

    void loadData(int type);

    void updatePosition(int position);

    void setUserVisible(boolean visible);
}
