/*
 * Accessor contract between the home pick page and its presenter. Each method hands over one
 * widget or layout of the page, from the header, tab, banner, menu, nav and promo views to the
 * new-arrivals list with its swipe layout and staggered layout manager. isIndexShowTop is the only
 * method that returns a boolean flag rather than an object.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The views of the home pick page (HomePickNewFragment) that HomePickPresenter fills; getActivity
 * is the fragment's own.
 */
public interface HomePickView {

    Activity getActivity();

    LinearLayout getTabBar();

    View getIndexHeaderView();

    View getIndexTabView();

    View getIndexBannerView();

    View getIndexMenuView();

    View getPickBackground();

    View getNewsArrivalView();

    View getIndexNavView();

    View getIndexPromoView();

    RecyclerView getNewsArrivalList();

    SwipeToLoadLayout getSwipeLayout();

    boolean isIndexShowTop();

    LinearLayout getIndexLinearLayout();

    RelativeLayout getIndexRelativeLayout();

    LinearLayout getIndexTopLinear();

    TextView getIndexTopTitle();

    TextView getIndexTopSubtitle();

    LinearLayout getIndexTabLinear();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    /**
     * Exposes the list's layout manager with its concrete staggered type.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
