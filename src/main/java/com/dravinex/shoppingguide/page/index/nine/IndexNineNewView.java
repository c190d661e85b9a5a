/*
 * Gives IndexNineNewPresenter the 9.9 tab's host activity, its child fragment manager and its
 * views: the pull-refresh layout, the navigation grid, the tab strip bound to the pager, and the
 * loading and error panels.
 */
package com.dravinex.shoppingguide.page.index.nine;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** The 9.9 tab's views, as IndexNineNewPresenter fills them. */
public interface IndexNineNewView {

    FragmentActivity getActivity();

    /**
     * Passed, together with the activity's own manager, to the pager's fragment adapter.
     */
    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AppBarLayout getAppBarLayout();

    CustomTabLayout getTabLayout();

    RecyclerView getRecyclerNineNewNavigation();

    FrameLayout getIndicatorBase();

    ViewPager getViewpager();

    LinearLayout getLinearLoading();

    /**
     * Shown when the index request fails; its reload button runs loadData again.
     */
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
