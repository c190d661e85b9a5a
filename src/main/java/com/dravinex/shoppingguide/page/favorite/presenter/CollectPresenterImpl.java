/*
 * prepare binds the list adapter and registers this object as click and item-check listener;
 * doAction only works after that. load shows the panels that fit the sign-in state and, when
 * signed in, calls request. request keeps one subscription at a time and routes the answer: a list
 * fills the adapter, a delete triggers a reload. Manage mode, the two select-all boxes and delete
 * all act on the checked flags inside the adapter's goods, and syncCheckBoxes recomputes the
 * counts and boxes after each change.
 */
package com.dravinex.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.model.personal.ResponseBrowseGoods;
import com.dravinex.shoppingguide.network.ApiService;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.favorite.CollectView;
import com.dravinex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dravinex.shoppingguide.util.common.LoginUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's favorites with the counts of all and invalid ones (signed out: the not-signed-in
 * panel); manage mode with "all" / "invalid" selection and delete.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener,
        NormGoodsListAdapter.OnItemCheckListener {

    private final CollectView view;
    /**
     * Null until prepare; doAction does nothing while it is null.
     */
    private NormGoodsListAdapter adapter;
    /**
     * The request in flight, if any; replaced by each new request.
     */
    private Subscription subscription;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        Context context = view.getHostActivity();
        adapter = new NormGoodsListAdapter(context);
        // Single-item check changes come back through onItemCheck.
        adapter.setOnItemCheckListener(this);
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(context));
        view.getGoodsListView().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getAllBaseLayout().setOnClickListener(this);
        view.getInvalidBaseLayout().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
        // All six views share onClick; the reload button has no branch of its own and falls to the
        // final else.
        view.getErrorReloadButton().setOnClickListener(this);
        view.getNotLoginLayout().setOnClickListener(this);
    }

    @Override
    public void doAction(int action) {
        if (adapter != null) {
            // 70002 gives showLoading = true; 70001, or any other value, reloads without the
            // loading panel.
            load(action == 70002);
        }
    }

    private void load(boolean showLoading) {
        // No list view means the page is gone, so nothing is shown or sent.
        if (view.getGoodsListView() == null) {
            return;
        }
        boolean loggedIn = LoginUtil.isLoggedIn(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The loading panel shows only on a signed-in first load; a pull refresh relies on the
        // swipe indicator instead.
        view.getLoadingLayout().setVisibility(loggedIn && showLoading ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            request("favorites/list", null);
        } else {
            // With no request to wait for, the refresh indicator is stopped here.
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /** favorites/list, or favorites/delete with the ids, then a reload. */
    private void request(String route, final String ids) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode(route));
        // Only a delete carries ids; a list request sends the route alone.
        if (ids != null) {
            maps.put("ids", ParamsEncoder.encode(ids));
        }
        ApiService api = ApiServiceFactory.create("http://mapi.shop.example/");
        Map<String, String> params = ParamsEncoder.encodeParams(maps, view.getHostActivity());
        // Unsubscribing the earlier request drops its callbacks, so an older answer cannot land
        // after a newer request has started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A null ids selects the list call and non-null the delete call; both answers are
        // ResponseBrowseGoods.
        subscription = (ids == null ? api.getCollectGoods(params) : api.deleteCollectGoods(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBrowseGoods>() {
                    @Override
                    public void call(ResponseBrowseGoods o) {
                        if (ids != null) {
                            // After a delete the answer's data is not used; the list is fetched
                            // again, without the loading panel.
                            load(false);
                        } else if (view.getGoodsListView() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getSwipeToLoadLayout().setRefreshing(false);
                            adapter.setData(o.getData());
                            // The counts and boxes are recomputed for the new list.
                            syncCheckBoxes();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("CollectPresenterImpl-request-->" + e);
                        if (view.getGoodsListView() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getSwipeToLoadLayout().setRefreshing(false);
                            // The error panel's reload button leads back to load(true) through
                            // onClick.
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == view.getCollectManageLayout()) {
            // Manage mode flips on each tap; the button text, the delete bar and both checkbox
            // rows follow it.
            boolean manage = !adapter.isManageMode();
            adapter.setManageMode(manage);
            view.getCollectManageView().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
            int shown = manage ? View.VISIBLE : View.GONE;
            view.getCollectDeleteLayout().setVisibility(shown);
            view.getAllCheckBoxLayout().setVisibility(shown);
            view.getInvalidCheckBoxLayout().setVisibility(shown);
        } else if (v == view.getAllBaseLayout()) {
            check(view.getAllCheckBox(), false);
        } else if (v == view.getInvalidBaseLayout()) {
            check(view.getInvalidCheckBox(), true);
        } else if (v == view.getCollectDeleteLayout()) {
            delete();
        } else if (v == view.getNotLoginLayout()) {
            view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
        } else {
            // Reached by the error panel's reload button.
            load(true);
        }
    }

    /** In manage mode: toggles the box and every goods (or every invalid one) with it. */
    private void check(CheckBox box, boolean invalidOnly) {
        // Outside manage mode the filter rows ignore taps.
        if (!adapter.isManageMode()) {
            return;
        }
        // The new state is the opposite of the box's current one and goes onto each goods in
        // scope; the box itself is set again by syncCheckBoxes. For example, three goods with one
        // invalid and the invalid box off: the invalid goods is checked, then "invalid" shows
        // checked (1 of 1) and "all" stays off (1 of 3).
        boolean checked = !box.isChecked();
        for (NormGoodsBean goods : adapter.getData()) {
            if (!invalidOnly || goods.isInvalid()) {
                goods.setChecked(checked);
            }
        }
        adapter.notifyDataSetChanged();
        syncCheckBoxes();
    }

    @Override
    public void onItemCheck(int position, boolean checked) {
        syncCheckBoxes();
    }

    /** The counts; "all" is checked when every goods is, "invalid" when every invalid one is. */
    private void syncCheckBoxes() {
        int checked = 0, invalid = 0, invalidChecked = 0;
        for (NormGoodsBean goods : adapter.getData()) {
            checked += goods.isChecked() ? 1 : 0;
            if (goods.isInvalid()) {
                invalid++;
                invalidChecked += goods.isChecked() ? 1 : 0;
            }
        }
        view.getAllNumView().setText(String.valueOf(adapter.getItemCount()));
        view.getInvalidNumView().setText(String.valueOf(invalid));
        // The checked > 0 test keeps "all" off for an empty list, where 0 == 0 would otherwise
        // check it.
        view.getAllCheckBox().setChecked(checked > 0 && checked == adapter.getItemCount());
        // Likewise "invalid" stays off when there are no invalid goods.
        view.getInvalidCheckBox().setChecked(invalid > 0 && invalidChecked == invalid);
    }

    private void delete() {
        StringBuilder ids = new StringBuilder();
        for (NormGoodsBean goods : adapter.getData()) {
            if (goods.isChecked()) {
                // The checked ids are joined with commas, e.g. goods 5 and 9 give "5,9".
                ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
            }
        }
        // With nothing checked, a toast is shown and no request is sent.
        if (ids.length() == 0) {
            Toast.makeText(view.getHostActivity(), R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        request("favorites/delete", ids.toString());
    }
}
