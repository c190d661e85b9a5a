package com.dravinex.shoppingguide.page.discount.presenter;

/**
 * The discount page's presenter: the category tabs and a goods list page per tab.
 */
public interface DiscountPresenter {

    void initViewPager();
}
