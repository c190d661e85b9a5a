/*
 * init must run first: it creates the adapter that loadData and the floats use, and wires the
 * scroll listener and the reload button. The callbacks share page, total, position, loading and
 * userVisible. userVisible gates the floats, so a hidden page doesn't drive the activity's float
 * views. Each answer is handled on the main thread and stops early once the view's list is gone.
 */
package com.dravinex.shoppingguide.page.discount.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.discount.DiscountListView;
import com.dravinex.shoppingguide.page.discount.bean.ResponseDiscountGoods;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One category's goods, page by page, from the route discount/goods. loadData types: 70004 the
 * first load (loading panel, error panel with reload on failure), 70001 pull-to-refresh (page 1
 * again), 70002 the next page when the list is scrolled near its end. An empty category shows the
 * empty panel. While its page is the visible one, the list drives the page's floats: the position
 * (last visible goods / total) on the right and, once scrolled down, back to top on the left.
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;
    private NormGoodsListAdapter adapter;
    /**
     * The last page loaded: a successful first load or refresh sets it to 1, and each successful
     * next page adds one.
     */
    private int page;
    /**
     * The goods count from the last answer; it stays 0 until then, so the next-page guard blocks
     * loads before the first answer.
     */
    private int total;
    private int position;
    /**
     * Set for every request type, but checked only by next-page loads.
     */
    private boolean loading;
    /**
     * Starts true, so the first answer can show the floats before the host reports visibility.
     */
    private boolean userVisible = true;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new NormGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(last);
                // Three rows of margin: with 20 goods listed, reaching index 17 asks for the next
                // page.
                if (last >= adapter.getItemCount() - 3) {
                    loadData(LOAD_MORE);
                }
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button repeats a first load, which brings back the loading panel.
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(final int type) {
        // A next page is skipped while any load runs or when every goods is in, for example 40
        // listed of a total of 40.
        if (type == LOAD_MORE && (loading || adapter.getItemCount() >= total)) {
            return;
        }
        loading = true;
        // A first load or refresh asks for page 1, and a next page asks for page + 1, so after two
        // pages it asks for page 3.
        final int nextPage = type == LOAD_MORE ? page + 1 : 1;
        if (type == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getRelativeEmptyBase().setVisibility(View.GONE);
        }
        Map<String, Object> maps = new HashMap<>();
        // Each value is encoded here, because encodeParams expects encoded values and only adds
        // the token.
        maps.put("r", ParamsEncoder.encode("discount/goods"));
        maps.put("cid", ParamsEncoder.encode(String.valueOf(view.getCategoryId())));
        maps.put("page", ParamsEncoder.encode(String.valueOf(nextPage)));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getDiscountGoods(ParamsEncoder.encodeParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDiscountGoods>() {
                    @Override
                    public void call(ResponseDiscountGoods o) {
                        // Cleared before the gone-view check, so a late answer doesn't leave
                        // loading stuck.
                        loading = false;
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // page moves only on success, so after a failed next page the next scroll
                        // near the end asks for the same page again.
                        page = nextPage;
                        total = o.getData().getTotal();
                        // Page 1 replaces the list and refreshes the floats with the new total;
                        // later pages append.
                        if (nextPage == 1) {
                            adapter.setData(o.getData().getList());
                            showFloats();
                        } else {
                            adapter.addData(o.getData().getList());
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // The empty panel shows only when nothing is listed after the answer.
                        view.getRelativeEmptyBase().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loading = false;
                        LogUtil.error("DiscountListPresenterImpl-loadData-" + type + "-->" + e);
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // With no goods listed, the error panel with reload takes the list's
                        // place. Otherwise the goods stay, only a failed refresh shows a toast,
                        // and a failed next page stays silent.
                        if (adapter.getItemCount() == 0) {
                            view.getRelativeEmptyBase().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        } else if (type == LOAD_REFRESH) {
                            Toast.makeText(view.getHostActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        this.position = position;
        showFloats();
    }

    @Override
    public void setUserVisible(boolean visible) {
        userVisible = visible;
        showFloats();
    }

    private void showFloats() {
        LinearLayout left = view.getActivityLinearLeft();
        LinearLayout right = view.getActivityLinearRight();
        // Nothing drives the floats while the page isn't the visible one or while the activity has
        // no float views.
        if (!userVisible || left == null || right == null) {
            return;
        }
        ((TextView) right.findViewById(R.id.xh)).setText(right.getContext().getString(
                R.string.discount_position, Math.min(position + 1, total), total));
        // The text set just before counts the last visible index from 1 and caps it at the total:
        // index 19 with a total of 20 reads 20/20.
        showFloats(view.getRecyclerView(), position, total, right, left);
    }

    /**
     * The goods lists' floats: the position (last visible goods / total) shows while there are
     * goods, back to top once the list is past its first screen; a tap on it scrolls the list to
     * the top and hides it.
     */
    public static void showFloats(final RecyclerView list, int position, int total, View positionView, final View toTop) {
        // With a total of 0, the position view is hidden.
        positionView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        // Back to top appears past index 5: a last visible index of 6 shows it, and 5 doesn't.
        toTop.setVisibility(total > 0 && position > 5 ? View.VISIBLE : View.GONE);
        // Each call sets a new listener over the old one, so a tap scrolls the list passed most
        // recently.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // Hidden at once; the next scroll event decides again from the new position.
                toTop.setVisibility(View.GONE);
            }
        });
    }

    /** A float button (the home tab's, the older 9.9 page's) over its list, by the floats' rule. */
    public static void showFloatButton(RecyclerView list, int position, View button, TextView current, TextView total,
                                       View positionView, View toTop) {
        // Here the total is the adapter's item count rather than a server total, so the list must
        // already have an adapter.
        int count = list.getAdapter().getItemCount();
        current.setText(String.valueOf(Math.min(position + 1, count)));
        total.setText("/" + count);
        // The button is shown on every call; only the position and to-top views follow the floats'
        // rule.
        button.setVisibility(View.VISIBLE);
        showFloats(list, position, count, positionView, toTop);
    }
}
