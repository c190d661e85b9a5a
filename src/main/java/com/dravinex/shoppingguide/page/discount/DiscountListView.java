/*
 * Lets the list presenter reach its host activity, the list widgets, the loading and error views,
 * and the category id and banner name given to newInstance, without depending on
 * DiscountListFragment itself.
 */
package com.dravinex.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravinex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Implemented by DiscountListFragment. The getActivity* methods return views of the host
 * DiscountActivity. The rest return the fragment's bound views.
 */
public interface DiscountListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getBannerName();

    int getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * Null until the fragment's initView creates it.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    /**
     * This and the other two getActivity* views are null until the host's onCreate has looked them
     * up.
     */
    RelativeLayout getActivityRelativeEmpty();

    LinearLayout getActivityLinearLeft();

    LinearLayout getActivityLinearRight();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
