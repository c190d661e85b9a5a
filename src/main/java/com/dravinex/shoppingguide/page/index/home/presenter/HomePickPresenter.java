package com.dravinex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.index.home.HomePickView;
import com.dravinex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.dravinex.shoppingguide.page.discount.DiscountActivity;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;
import com.dravinex.shoppingguide.util.log.LogUtil;

import rx.functions.Action1;

/**
 * The home pick page: the server's pick goods, page by page (the next page when the list reaches
 * its end), the home tab's floats while the page is shown, and the jump handling that pushes, the float ad and the category items use.
 */
public class HomePickPresenter {

    public static final int PAGE_SIZE = 10;

    /** The jump value of the last push to the pick page ("" after a refresh). */
    public static String jumpValue = "";

    private final HomePickView view;
    private NormGoodsListAdapter adapter;
    private int loadedPage;
    private boolean loading;
    private boolean hasMore = true;
    private boolean released;
    /** The last shown goods' position, -1 before the list is scrolled. */
    private int position = -1;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /**
     * Opens what a jump value names: a web address in the system's browser, "app://page?query" that
     * in-app page ("search": the search page with the keyword).
     */
    public static void jump(Context context, String jumpValue) {
        if (TextUtils.isEmpty(jumpValue)) {
            return;
        }
        Uri uri = Uri.parse(jumpValue);
        Intent intent = null;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("app".equals(uri.getScheme())) {
            intent = appPage(context, uri.getHost(), uri);
        }
        if (intent == null) {
            LogUtil.error("unknown jump: " + jumpValue);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent appPage(Context context, String page, Uri uri) {
        if ("search".equals(page)) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(uri.getQueryParameter("keyword"));
            word.setDescribe(word.getName());
            word.setAct(1);
            return new Intent(context, GoodsSearchProActivity.class).putExtra("intent_search_data_from", word);
        }
        if ("discount".equals(page)) {
            return new Intent(context, DiscountActivity.class)
                    .putExtra("intent_title", uri.getQueryParameter("title"))
                    .putExtra("intent_cid", uri.getQueryParameter("cid"));
        }
        return null;
    }

    public void handleJump(String jumpValue) {
        jump(view.getActivity(), jumpValue);
    }

    /** Reloads the feed from its first page. */
    public void refresh() {
        loadedPage = 0;
        hasMore = true;
        loadPage(1);
    }

    /**
     * Loads the given page when it is the next one (1 after a refresh) and no load is running:
     * the first page replaces the list, a later one is appended.
     */
    public void loadPage(final int page) {
        if (loading || page != loadedPage + 1 || (page > 1 && !hasMore)) {
            return;
        }
        setUpList();
        loading = true;
        IndexHomePresenter.call(IndexHomePresenter.api().getHomePickGoods(IndexHomePresenter.params(view.getActivity(),
                "home/pick-goods", "page", "" + page, "size", "" + PAGE_SIZE)), new Action1<HomePickGoods>() {
            @Override
            public void call(HomePickGoods goods) {
                loading = false;
                if (released) {
                    return;
                }
                loadedPage = page;
                hasMore = goods.getList().size() == PAGE_SIZE;
                if (page == 1) {
                    adapter.setData(goods.getList());
                } else {
                    adapter.addData(goods.getList());
                }
                showError(false);
            }
        }, new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!released && page == 1) {
                    showError(true);
                }
            }
        });
    }

    private void setUpList() {
        if (adapter != null) {
            return;
        }
        adapter = new NormGoodsListAdapter(view.getActivity());
        RecyclerView list = view.getNewsArrivalList();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                int lastPosition = Math.max(last[0], last[last.length - 1]);
                position = lastPosition;
                showFloats();
                if (lastPosition >= adapter.getItemCount() - 1) {
                    loadPage(loadedPage + 1);
                }
            }
        });
        page().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * The home tab's floats (the older pages have none): the float ad while the category pop is
     * closed, the float button once the list has been scrolled.
     */
    public void showFloats() {
        if (view.getIndexRelativeLayout() == null || view.isIndexShowTop()) {
            return;
        }
        view.getIndexLinearLayout().setVisibility(View.VISIBLE);
        if (position >= 0) {
            DiscountListPresenterImpl.showFloatButton(view.getNewsArrivalList(), position, view.getIndexRelativeLayout(),
                    view.getIndexTopTitle(), view.getIndexTopSubtitle(), view.getIndexTopLinear(), view.getIndexTabLinear());
        }
    }

    /** The page's root (the fragment's view may not be set yet while it is created). */
    private View page() {
        return (View) view.getSwipeLayout().getParent();
    }

    private void showError(boolean error) {
        view.getSwipeLayout().setRefreshing(false);
        page().findViewById(R.id.linear_net_error_reload).setVisibility(error ? View.VISIBLE : View.GONE);
    }

    public void release() {
        released = true;
    }
}
