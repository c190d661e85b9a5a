package com.dravinex.shoppingguide.page.discount.presenter;

/**
 * The presenter of one category's goods list on the discount page.
 */
public interface DiscountListPresenter {

    int LOAD_FIRST = 70004;
    int LOAD_REFRESH = 70001;
    int LOAD_MORE = 70002;

    void init();

    void loadData(int type);

    void updatePosition(int position);

    void setUserVisible(boolean visible);
}
