/*
 * Drives the older today page through TodayFragmentView. loadData fetches the home tabs and keeps
 * them in tabs. It publishes every tab after the first as a Today_Classify in the static
 * todayClassifyList, then refreshTabs builds the pager's pages and titles from the tabs. The
 * reload button only works once initTabs has run; it reruns loadData, initTitle and loadFloatAd.
 * initPopGridData hands the grid the same names list that refreshTabs passes to showPages.
 */
package com.dravinex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.model.db.Today_Classify;
import com.dravinex.shoppingguide.page.index.home.bean.HomeTab;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dravinex.shoppingguide.ui.fragment.view.TodayFragmentView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The older today page (IndexTodayNewsFragment): the title with the hot word, the home tabs as its
 * pages (the first tab, then a category per other tab), the pop grid and the float ad.
 */
public class TodayNewsPresenter {

    /** The categories: the pages after the first, in pager order. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayFragmentView view;
    /**
     * The tabs from the last successful load; refreshTabs does nothing while this is empty.
     */
    private final List<HomeTab> tabs = new ArrayList<>();
    /**
     * pages and names are passed to HomeDataHolder.showPages as its page and title lists, and
     * names also goes to showGrid, so both views work from one list.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public TodayNewsPresenter(TodayFragmentView view) {
        this.view = view;
    }

    public void initTitle() {
        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
        HomeDataHolder.loadHint(view.getHostActivity(), view.getHotSearchDesc());
    }

    public void loadData() {
        // The panel is hidden before each request so a retry starts without it; only the failure
        // callback shows it again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        IndexHomePresenter.call(IndexHomePresenter.api().getHomeTabs(IndexHomePresenter.params(view.getHostActivity(), "home/tabs")),
                new Action1<List<HomeTab>>() {
                    @Override
                    public void call(List<HomeTab> list) {
                        tabs.clear();
                        tabs.addAll(list);
                        List<Today_Classify> classifies = new ArrayList<>();
                        // Skips the first tab: with 4 tabs, tabs 1 to 3 become classifies.
                        // Math.min keeps an empty response valid, since it becomes subList(0, 0).
                        for (HomeTab tab : list.subList(Math.min(1, list.size()), list.size())) {
                            classifies.add(new Today_Classify(tab.getId(), tab.getName(), tab.getUrl()));
                        }
                        // A new list replaces the static one rather than being cleared and
                        // refilled, so code still holding the old list keeps it whole.
                        todayClassifyList = classifies;
                        refreshTabs();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    public void initTabs() {
        view.getTabLayout().setTabTextSize(15.0F, 14.0F);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                initTitle();
                loadFloatAd();
            }
        });
    }

    /** Shows the loaded tabs, then moves to the pushed category's page if a push opened the page. */
    public void refreshTabs() {
        // There is nothing to show until tabs have arrived, and no view to fill when the page
        // gives no tab layout.
        if (tabs.isEmpty() || view.getTabLayout() == null) {
            return;
        }
        HomeDataHolder.showPages(view.getFragment(), view.getViewPager(), view.getTabLayout(), tabs, pages, names);
        // Runs after showPages so that the page it moves to already exists.
        IndexTodayNewsFragment.restorePushedPosition();
    }

    public void loadFloatAd() {
        // Hidden before loading, so a float shown earlier does not stay up while loadFloat runs.
        view.getDragFloatView().setVisibility(View.GONE);
        HomeDataHolder.loadFloat(view.getHostActivity(), view.getDragFloatView(), view.getFloatIndexAdImage());
    }

    public void initPopGridData() {
        HomeDataHolder.showGrid(view.getPopGrid(), names);
    }

    public void toSearch() {
        HomeDataHolder.openSearch(view.getHostActivity());
    }
}
