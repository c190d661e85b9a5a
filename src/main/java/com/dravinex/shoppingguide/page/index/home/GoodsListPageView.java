/*
 * Declares the views a goods-list screen hands to the code that drives it: its host activity, a
 * page key string, the recycler list with its grid layout manager and pull-to-refresh container,
 * and the header, filter, title, subtitle, empty, notify, top, sort, retry and divider views.
 * Implementers return their own widgets, and the interface holds no state.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravinex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dravinex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表页面的接口
 */
public interface GoodsListPageView {

    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getPageKey();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getFilterLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getEmptyLayout();

    LinearLayout getNotifyLayout();

    LinearLayout getTopLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();
}
