/*
 * Accessor contract for the newer home tab. Its presenter reaches the search hint, sign-in panels,
 * message dot, strategy entry, pager with its tab strip, category grid, reload panel and float ad
 * views through these getters, along with the host activity and the fragment itself.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.MyGridView;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The views of the home tab (IndexHomeNewFragment) that IndexHomePresenter fills.
 */
public interface IndexHomeNewView {

    TextView getSearchRecommendView();

    RelativeLayout getSignRelativeBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyView();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();
}
