/*
 * Gives HomeDataHolder, which receives the fragment as this type, access to the grid menu, the
 * search hint text, the floating image and its drag container, the cut-line indicator, the host
 * activity and fragment, the pager with its tab strip, and the error-reload and float-close
 * layouts.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravinex.shoppingguide.ui.widget.DragFloatView;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.MyGridView;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    MyGridView getGridMenu();

    TextView getSearchDescView();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
