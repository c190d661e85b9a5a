/*
 * Fetches the flash-sale rounds on an IO thread and builds the tab on the main thread. loadData
 * shows the loading panel and sends the request. An answer with status 0 and data goes to
 * showRounds. Any other answer, or an error, goes to showErrorReload, whose button calls loadData
 * again.
 */
package com.dravinex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.index.ddq.DdqRoundFragment;
import com.dravinex.shoppingguide.page.index.ddq.IndexDdqView;
import com.dravinex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the day's rounds from ddq/rounds: one pager page per round, the rounds strip in step with
 * the pager, the round under way selected. A failed load shows the reload panel.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final IndexDdqView view;

    public DdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        // The route is sent encoded under the key r; encodeParams then encodes the whole map, with
        // the host activity as context.
        maps.put("r", ParamsEncoder.encode("ddq/rounds"));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getDdqRounds(ParamsEncoder.encodeParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqRounds>() {
                    @Override
                    public void call(ResponseDdqRounds response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            showRounds(response.getData());
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("DdqPresenterImpl-loadData-->" + throwable);
                        showErrorReload();
                    }
                });
    }

    private void showRounds(final List<ResponseDdqRounds.Round> rounds) {
        // With no pager the method returns before the loading panel is hidden, so the panel stays
        // on screen.
        if (view.getViewPager() == null) {
            return;
        }
        List<String> times = new ArrayList<>();
        List<String> states = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            times.add(rounds.get(i).getTime());
            states.add(rounds.get(i).getState());
            // The last round flagged as current wins; when none is flagged, the first page is
            // shown. For example, the flags false, true, false give index 1.
            if (rounds.get(i).isCurrent()) {
                current = i;
            }
        }
        // The adapter is set first so that setCurrentItem has pages to move to.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportManager()) {
            @Override
            public Fragment getItem(int position) {
                return DdqRoundFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Passing false jumps straight to the page without animating through the earlier ones.
        view.getViewPager().setCurrentItem(current, false);
        // The indicator gets one time and state pair per round, in pager order, so its entry i
        // matches page i.
        view.getIndicatorView().setItems(times, states);
        view.getIndicatorView().setViewPager(view.getViewPager());
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    private void showErrorReload() {
        // Without a reload panel nothing changes, not even the loading panel.
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // setOnClickListener replaces the previous listener, so repeated failures leave one reload
        // action rather than several.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
