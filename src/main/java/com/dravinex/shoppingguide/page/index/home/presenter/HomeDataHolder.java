/*
 * Drives the older home page through an IndexHomeView and offers static helpers that any page can
 * call with its own views. Requests go through the api, params and call methods of
 * IndexHomePresenter; success callbacks update the views, and only loadTabMenu passes a failure
 * action. showPages fills the pages and names lists that loadMenuGrid and getFragment read later.
 * loadHint refreshes the static hotSearchList that recommended and openSearch use.
 */
package com.dravinex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.index.home.HomePickNewFragment;
import com.dravinex.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.dravinex.shoppingguide.page.index.home.IndexHomeView;
import com.dravinex.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.dravinex.shoppingguide.page.index.home.bean.HomeTab;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Holds the hot search words (the category tab reads them) and is the presenter of the older home
 * page (IndexHomeFragment): its tabs and pager, menu grid, search hint and float view, from the
 * home routes. Its static helpers serve the older today page too.
 */
public class HomeDataHolder {

    /**
     * Static and public, so every caller sees the same list. Each successful loadHint replaces it
     * whole; until one arrives it is empty and recommended finds nothing.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Filled by showPages on each tab load and read by loadMenuGrid and getFragment. It stays
     * empty until the first load succeeds, so getFragment throws before then.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    /** A web column for each web tab, the pick page for the others, in the pager and strip; every page is kept. */
    public static void showPages(Fragment host, ViewPager pager, CustomTabLayout strip, List<HomeTab> tabs,
                                 final List<BaseFragment> pages, final List<String> names) {
        // Cleared first so that a repeated load replaces the tabs instead of adding to them.
        pages.clear();
        names.clear();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            names.add(tab.getName());
            // Only the type web gets a web column; any other type, null included, gets the pick
            // page. The tab index is passed to each.
            pages.add("web".equals(tab.getType()) ? HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i)
                    : HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "home"));
        }
        pager.setAdapter(new FragmentPagerAdapter(host.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names.get(position);
            }
        });
        // Keeps every page alive offscreen, so switching tabs never recreates a page. With no tabs
        // the value is 0, which ViewPager raises to its minimum of 1.
        pager.setOffscreenPageLimit(pages.size());
        strip.setViewPager(pager);
    }

    public static void showGrid(GridView grid, List<String> names) {
        // ArrayAdapter shows each name through the row layout, which must be a TextView for this
        // constructor. If this is called before any tab load, names is empty and so is the grid.
        grid.setAdapter(new ArrayAdapter<>(grid.getContext(), R.layout.item_index_home_category_pop, names));
    }

    /** Loads the hot words into hotSearchList and shows the recommended one in the hint view. */
    public static void loadHint(Context context, final TextView hint) {
        IndexHomePresenter.call(IndexHomePresenter.api().getHotWords(IndexHomePresenter.params(context, "home/hot-words")), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                hotSearchList = words;
                // The hint view may be null; when no word is flagged as recommended, the hint
                // keeps its current text.
                if (hint != null && recommended() != null) {
                    hint.setText(recommended().getName());
                }
            }
        }, null);
    }

    private static Goods_Search_Hot_New recommended() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            // Returns the first word whose assign is 1, or null when no word has it or the list is
            // empty.
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** The search page with the recommended hot word, or the plain "搜索" entry. */
    public static void openSearch(Activity activity) {
        Goods_Search_Hot_New word = recommended();
        // When there is no recommended word, a placeholder is built from fixed text with assign 1,
        // so the search page always receives a word.
        if (word == null) {
            word = new Goods_Search_Hot_New();
            word.setName("搜索");
            word.setDescribe("搜索");
            word.setAssign(1);
        }
        activity.startActivity(new Intent(activity, GoodsSearchProActivity.class).putExtra("intent_search_data_from", word));
    }

    /** The float ad in its base view: the server's picture, a tap follows its jump. */
    public static void loadFloat(final Activity activity, final View base, final ImageView image) {
        IndexHomePresenter.call(IndexHomePresenter.api().getHomeFloat(IndexHomePresenter.params(activity, "home/float")), new Action1<HomeFloatAd>() {
            @Override
            public void call(final HomeFloatAd ad) {
                // With no answer or no picture, the base stays as it was, which is hidden after
                // initData.
                if (ad == null || ad.getImage() == null) {
                    return;
                }
                PicLoader.loadImage(activity, ad.getImage(), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomePickPresenter.jump(activity, ad.getJump_value());
                    }
                });
                // Shown only after the picture and the tap action are set up, so an empty float
                // never appears.
                base.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    public void initData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Both start hidden: the reload panel until a tab load fails, and the float until
        // loadFloat has a picture.
        view.getDragFloatView().setVisibility(View.GONE);
        view.getErrorReloadLayout().findViewById(R.id.ah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload repeats all three loads, not only the tab load that failed.
                loadTabMenu();
                loadSearchHint();
                loadFloatView();
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the float; a later loadFloat can show it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void loadTabMenu() {
        // Hidden again on each attempt, so a retry that succeeds leaves no old error panel on
        // screen.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        IndexHomePresenter.call(IndexHomePresenter.api().getHomeTabs(IndexHomePresenter.params(view.getHostActivity(), "home/tabs")), new Action1<List<HomeTab>>() {
            @Override
            public void call(List<HomeTab> tabs) {
                showPages(view.getFragment(), view.getViewPager(), view.getTabLayout(), tabs, pages, names);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadSearchHint() {
        loadHint(view.getHostActivity(), view.getSearchDescView());
    }

    public void loadFloatView() {
        loadFloat(view.getHostActivity(), view.getDragFloatView(), view.getFloatImage());
    }

    public void loadMenuGrid() {
        showGrid(view.getGridMenu(), names);
    }

    public void openSearch() {
        openSearch(view.getHostActivity());
    }

    public void openUrl(String url) {
        HomePickPresenter.jump(view.getHostActivity(), url);
    }

    public BaseFragment getFragment(int i) {
        return pages.get(i);
    }
}
