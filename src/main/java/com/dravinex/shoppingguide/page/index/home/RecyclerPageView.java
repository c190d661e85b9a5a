/*
 * Declares the same getters as GoodsListPageView, minus the page key and the notify, top, sort and
 * retry views, and types the list as a plain RecyclerView. Implementers return their own widgets.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getFilterLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getEmptyLayout();

    View getDividerView();

    GridLayoutManager getLayoutManager();
}
