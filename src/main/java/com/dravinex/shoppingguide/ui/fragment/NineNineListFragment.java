/*
 * Shows one 9.9 tab's goods, named by the "name" argument, a page of PAGE_SIZE at a time. The
 * first page loads through lazyLoad once the view exists and the fragment is visible. Later pages
 * load from the scroll listener when the list nears its end. The page, loadingPage and hasMore
 * fields gate both paths so each page is asked for once at a time. The static shownList lets
 * notifyTabVisible reach whichever list is visible now.
 */
package com.dravinex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineGoods;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One 9.9 tab's goods list: loaded from the server when the page is first seen, the next page
 * when the list is scrolled near its end. The first page's failure shows the reload panel. In the
 * older 9.9 page the list drives the page's float button.
 */
public class NineNineListFragment extends BaseChildFragment {

    /**
     * A page with exactly PAGE_SIZE goods means more may follow: 6 goods keeps hasMore set, 4
     * clears it.
     */
    private static final int PAGE_SIZE = 6;

    /** The list the user sees now, if any. */
    private static NineNineListFragment shownList;

    /**
     * Read from the arguments and sent as the tab parameter of each request.
     */
    private String name;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NormGoodsListAdapter adapter;
    private View loading;
    private View errorReload;
    /** Pages loaded so far. */
    private int page;
    /**
     * Set while a request runs, so neither scroll events nor lazyLoad start a second one.
     */
    private boolean loadingPage;
    private boolean hasMore = true;

    /**
     * The name goes in the arguments so that it comes back when the system recreates the fragment.
     */
    public static NineNineListFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The 9.9 tab became visible: the list shown in it loads if it has not yet. */
    public static void notifyTabVisible() {
        // Does nothing while no list is visible.
        if (shownList != null) {
            shownList.lazyLoad();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        name = getArguments().getString("name");
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_nine_nine_list);
        loading = rootView.findViewById(R.id.nt);
        errorReload = rootView.findViewById(R.id.ly);
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter outlives the view. A recreated view shows the goods already loaded, and
        // because page stays above 0, lazyLoad does not fetch again.
        if (adapter == null) {
            adapter = new NormGoodsListAdapter(getActivity());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The float button belongs to the older 9.9 page, so it is updated only when that
                // page is the parent.
                if (getParentFragment() instanceof IndexNineNineFragment) {
                    DiscountListPresenterImpl.showFloatButton(recyclerView, layoutManager.findLastVisibleItemPosition(),
                            IndexNineNineFragment.getFloatButtonLayout(), IndexNineNineFragment.getCurrentNumText(),
                            IndexNineNineFragment.getTotalNumText(), IndexNineNineFragment.getFloatNumLayout(),
                            IndexNineNineFragment.getFloatToTopLayout());
                }
                // With 12 items, the next page is requested once item 10 is the last visible one.
                if (hasMore && !loadingPage && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadPage(page + 1);
                }
            }
        });
        // The reload panel's button starts again from page 1.
        rootView.findViewById(R.id.ah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        });
        // A pager page is marked visible before its view exists.
        lazyLoad();
    }

    @Override
    protected void onFragmentVisible() {
        // Replaces any list shown before, so notifyTabVisible always targets the latest visible
        // one.
        shownList = this;
    }

    @Override
    protected void onFragmentInvisible() {
        // Cleared only if this list is still the one shown, so a late hide of an old list does not
        // wipe out a newer one.
        if (shownList == this) {
            shownList = null;
        }
    }

    @Override
    protected void lazyLoad() {
        // page 0 means nothing has loaded yet. isViewCreated and isVisibleToUser are set by
        // BaseFragment, so this runs once both the view and visibility are ready.
        if (isViewCreated && isVisibleToUser && page == 0 && !loadingPage) {
            loadPage(1);
        }
    }

    private void loadPage(final int next) {
        loadingPage = true;
        errorReload.setVisibility(View.GONE);
        // The full-page spinner is shown only for the first page; later pages load quietly under
        // the list.
        if (next == 1) {
            loading.setVisibility(View.VISIBLE);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode("nine/goods"));
        maps.put("tab", ParamsEncoder.encode(name));
        maps.put("page", ParamsEncoder.encode(String.valueOf(next)));
        maps.put("page_size", ParamsEncoder.encode(String.valueOf(PAGE_SIZE)));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getNineGoods(ParamsEncoder.encodeParams(maps, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineGoods>() {
                    @Override
                    public void call(ResponseNineGoods o) {
                        loadingPage = false;
                        loading.setVisibility(View.GONE);
                        List<NormGoodsBean> goods = o.getData();
                        // page moves forward only on success, so a failed page is requested again
                        // with the same number on the next scroll.
                        page = next;
                        hasMore = goods.size() == PAGE_SIZE;
                        if (next == 1) {
                            // Page 1 replaces what the adapter holds, which also covers a reload;
                            // later pages append.
                            adapter.setData(goods);
                        } else {
                            adapter.addData(goods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("NineNineListFragment-loadPage-" + name + "-->" + e);
                        loadingPage = false;
                        loading.setVisibility(View.GONE);
                        // The reload panel appears only if no page has loaded. A later failure
                        // just ends the load, and the next scroll near the end retries it.
                        if (page == 0) {
                            errorReload.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
