/*
 * Gives the pager, the tab strip and the hosting BaseActivity to code that holds only this
 * interface. DiscountActivity implements it and passes itself to DiscountPresenterImpl.
 */
package com.dravinex.shoppingguide.page.discount;

import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {
    HackyViewPager getViewPager();

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();
}
