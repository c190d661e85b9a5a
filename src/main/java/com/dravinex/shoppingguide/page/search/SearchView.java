/*
 * Gives the search presenter the host activity, its intent and the page's views that it wires up
 * and shows or hides. It also offers one action, searchByKeyword, which the presenter calls to run
 * a search through the page.
 */
package com.dravinex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravinex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page as its presenter sees it.
 */
public interface SearchView {

    Activity getHostActivity();

    /**
     * The presenter reads the serializable "intent_search_data_from" extra from this intent.
     */
    Intent getIntentData();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getTvSearchKeyword();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordLayout();

    ListView getSearchWordListView();

    /** Puts the keyword into the boxes and searches it (DtkSearchFragment's own). */
    void searchByKeyword(String keyword);
}
