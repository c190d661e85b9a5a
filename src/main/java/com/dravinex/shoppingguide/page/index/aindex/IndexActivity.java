/*
 * initViews builds one label per entry of the tab-name array and adds them to the bar with equal
 * widths; a tap on a label calls showTab. initData opens the home tab. The fragments and tabViews
 * arrays are indexed by the TAB_ constants, and currentTab records which one is showing (-1 before
 * the first showTab). The name array must have at most six entries, since both arrays have six
 * slots.
 */
package com.dravinex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.dravinex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dravinex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dravinex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dravinex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.fragment.index.IndexPersonalFragment;

/**
 * The start: a bottom tab bar over the tab pages. A tab's page is made the first time the tab is
 * shown and is then hidden and shown again. The back key goes through the current tab's key
 * handler, and a new intent (a push) goes to the current tab's page.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Each constant indexes fragments and tabViews, so tab i's label is the i-th name in the
     * tab-name array.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_NINE = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_CATEGORY = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;

    /** Whether the intent that the activity got last came from a push. */
    public static boolean isFromPush = false;

    private LinearLayout tabBar;
    /**
     * A slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[6];
    private final TextView[] tabViews = new TextView[6];
    /**
     * -1 means no tab has been shown yet.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        String[] names = getResources().getStringArray(R.array.index_tab_names);
        for (int i = 0; i < names.length; i++) {
            // A final copy of the index for the click listener.
            final int tab = i;
            TextView tabView = new TextView(this);
            tabView.setText(names[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(12);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            tabViews[i] = tabView;
            // A width of 0 with weight 1 makes every label share the bar equally.
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        showTab(TAB_HOME);
    }

    /**
     * Returns a new page for each known tab constant; any other value gives null.
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_HOME:
                return IndexHomeNewFragment.newInstance("tab_home");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("9块9");
            case TAB_CATEGORY:
                return IndexCategoryPro1Fg.newInstance();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("ddq");
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("收藏");
            case TAB_PERSONAL:
                return IndexPersonalFragment.newInstance("我的");
            default:
                return null;
        }
    }

    /** The current tab's static key handler: true when the tab has used the key. */
    private boolean handleKey(int tab, int keyCode, KeyEvent event) {
        // TAB_COLLECT has no case, so on that tab this returns false and the key goes to the
        // activity's default handling.
        switch (tab) {
            case TAB_HOME:
                return IndexHomeNewFragment.handleBackKey(keyCode, event);
            case TAB_NINE:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case TAB_CATEGORY:
                return IndexCategoryPro1Fg.isBackKey(keyCode, event);
            case TAB_DDQ:
                return IndexDdqNewFragment.isBackKey(keyCode, event);
            case TAB_PERSONAL:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    public void showTab(int tab) {
        // Tapping the tab already showing does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous page is hidden, not removed, so its state survives; its label goes back to
        // the gray colour.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
            tabViews[currentTab].setSelected(false);
            tabViews[currentTab].setTextColor(getResources().getColor(R.color.color_text_gray));
        }
        if (fragments[tab] == null) {
            fragments[tab] = createTab(tab);
            // The first time, the page is added with the tag "tab" plus its index, e.g. "tab3".
            transaction.add(R.id.frame_index_content, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNowAllowingStateLoss applies the change at once and does not throw if the
        // activity's state has already been saved.
        transaction.commitNowAllowingStateLoss();
        // currentTab changes only after the transaction, so the hide step above used the old tab.
        currentTab = tab;
        tabViews[tab].setSelected(true);
        tabViews[tab].setTextColor(getResources().getColor(R.color.color_theme));
    }

    /** Reloads the data the tabs share: the hot words (HomeDataHolder). */
    public void refreshIndexData() {
        HomeDataHolder.loadHint(this, null);
    }

    /** Re-reads the user's state that the tabs show: the home tab's sign entry. */
    public void refreshIndexState() {
        IndexHomePresenter.refreshSignState();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Null for a tab that has never been shown.
     */
    public Fragment getTabFragment(int tab) {
        return fragments[tab];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before any tab is shown, the key goes straight to the default handling.
        if (currentTab >= 0 && handleKey(currentTab, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // True when the intent carries the "INTENT_FROM_TYPE" extra, false otherwise.
        isFromPush = intent.getStringExtra("INTENT_FROM_TYPE") != null;
        Fragment fragment = currentTab >= 0 ? fragments[currentTab] : null;
        // A null slot or a page that is not a BaseFragment gets nothing.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onNewIntent(intent);
        }
    }
}
