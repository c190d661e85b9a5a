/*
 * Gives TodayNewsPresenter the older today page's host activity, fragment and views. The page must
 * supply them; the presenter keeps nothing of its own.
 */
package com.dravinex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.DragFloatView;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The older today page (IndexTodayNewsFragment) as TodayNewsPresenter sees it.
 */
public interface TodayFragmentView {

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDesc();

    ImageView getTitleTodayLogo();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getPopGrid();

    HackyViewPager getViewPager();

    DragFloatView getDragFloatView();

    /**
     * May return null; refreshTabs then skips building the pages.
     */
    CustomTabLayout getTabLayout();

    View getCutLineIndicator();

    /**
     * Must contain btn_error_reload, which initTabs wires to the reload.
     */
    LinearLayout getErrorReloadLayout();

    ImageView getFloatIndexAdImage();
}
