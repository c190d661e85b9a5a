/*
 * Lets the ddq presenter reach the flash-sale tab's widgets without knowing its layout: the
 * loading and reload panels, the round pager, the indicator strip, and the fragment manager and
 * activity it needs to build pages and requests.
 */
package com.dravinex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/** The flash-sale tab as its presenter sees it. */
public interface IndexDdqView {

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getTabBackgroundLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getSupportManager();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getLoadingLayout();
}
