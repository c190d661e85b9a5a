package com.dravinex.shoppingguide.page.index.home;

import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravinex.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * The views of a home web column (HomeWebColumnFragment); the page param is the column's address.
 */
public interface HomeWebColumnView {

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
