/*
 * Hands the presenter every view of the favorites page: the goods list with its swipe refresh, the
 * loading, error and signed-out panels, the manage toggle and delete button, and the "all" and
 * "invalid" filter rows with their checkboxes and counts.
 */
package com.dravinex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favorites page as CollectPresenterImpl drives it: its views.
 */
public interface CollectView {

    /**
     * Used as the context for the list, requests and toasts, and to start the sign-in screen.
     */
    Activity getHostActivity();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getErrorReloadLayout();

    /**
     * Its tap reloads the list with the loading panel.
     */
    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageView();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getAllBaseLayout();

    /**
     * Shown only while manage mode is on, like the invalid one.
     */
    LinearLayout getAllCheckBoxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindView();

    TextView getAllBracket1View();

    /**
     * Set to the adapter's item count after each load or check change.
     */
    TextView getAllNumView();

    TextView getAllBracket2View();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckBoxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindView();

    TextView getInvalidBracket1View();

    /**
     * Set to the number of goods flagged invalid.
     */
    TextView getInvalidNumView();

    TextView getInvalidBracket2View();
}
