/*
 * Fetches the 9.9 page's index for a page id on the io scheduler and handles the answer on the
 * main thread. show builds a four-column navigation grid and one list fragment per tab name, then
 * binds the tab strip to the pager. loadData must come first, because it stores the page id and
 * installs the pager adapter that show casts and fills; refresh reuses the stored id. Both
 * outcomes stop the pull-refresh indicator and hide the loading panel, and a failure shows the
 * error panel, whose button runs loadData again.
 */
package com.dravinex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dravinex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dravinex.shoppingguide.page.index.nine.IndexNineNewView;
import com.dravinex.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineIndex;
import com.dravinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The 9.9 tab: loads the page's navigation entries and tabs from the server, fills the navigation
 * list, and puts one NineNineListFragment per tab in the pager under the tab strip.
 */
public class IndexNineNewPresenter {

    private final IndexNineNewView view;
    /**
     * Kept from loadData so that refresh and the error reload ask for the same page.
     */
    private int pageId;

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /** First load (and the error panel's reload): the loading panel shows until the answer. */
    public void loadData(int pageId) {
        this.pageId = pageId;
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // An adapter before the request, so a second visible call does not load again.
        if (view.getViewpager().getAdapter() == null) {
            view.getViewpager().setAdapter(new BaseChildFragmentAdapter(view.getChildManager(),
                    view.getActivity().getSupportFragmentManager()));
        }
        request();
    }

    /** Pull to refresh: loads the page again, the refresh header showing meanwhile. */
    public void refresh() {
        // loadData must have run first: show casts the pager's adapter, and only loadData sets it.
        request();
    }

    /** A push's jump: opens it through the home jump handling. */
    public void handlePushJump(String url) {
        HomePickPresenter.jump(view.getActivity(), url);
    }

    private void request() {
        Map<String, Object> maps = new HashMap<>();
        // Each value is encoded on its own before the whole map is encoded with the activity.
        maps.put("r", ParamsEncoder.encode("nine/index"));
        maps.put("page_id", ParamsEncoder.encode(String.valueOf(pageId)));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getNineIndex(ParamsEncoder.encodeParams(maps, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineIndex>() {
                    @Override
                    public void call(ResponseNineIndex o) {
                        show(o.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("IndexNineNewPresenter-request-->" + e);
                        showError();
                    }
                });
    }

    private void show(ResponseNineIndex.DataBean data) {
        // A null loading panel is taken to mean the view is gone, so an answer that arrives late
        // changes nothing.
        if (view.getLinearLoading() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        // A new layout manager and adapter are set each time, so a refresh replaces the grid
        // instead of adding to it.
        view.getRecyclerNineNewNavigation().setLayoutManager(new GridLayoutManager(view.getActivity(), 4));
        view.getRecyclerNineNewNavigation().setAdapter(new NineNavigationAdapter(view.getActivity(), data.getNavigation()));
        List<BaseChildFragment> fragments = new ArrayList<>();
        // Tab names and fragments are built in the same order, so the pager's nth title matches
        // its nth page; three tabs give three fragments.
        for (String name : data.getTabs()) {
            fragments.add(NineNineListFragment.newInstance(name));
        }
        ((BaseChildFragmentAdapter) view.getViewpager().getAdapter()).setData(data.getTabs(), fragments);
        // Binds the strip only after setData, once the pager holds this answer's tabs.
        view.getTabLayout().setViewPager(view.getViewpager());
    }

    private void showError() {
        if (view.getLinearLoading() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener reloads with the stored id, so a retry asks for the page that failed.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(pageId);
            }
        });
    }
}
