/*
 * initViews finds the three state panels and binds the list to its adapter; initData starts the
 * first load. The back view closes the screen, and any other listened view reloads. loadGoods
 * resets the panels, sends one footprint request on the io scheduler and, on the main thread,
 * fills the list or shows the error panel.
 */
package com.dravinex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.personal.ResponseBrowseGoods;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的足迹: the goods the user has browsed, from the server. Loading, error (with reload) and
 * empty states.
 */
public class BrowseGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews; the load callbacks replace its data.
     */
    private NormGoodsListAdapter adapter;
    private View loading;
    private View errorReload;
    /**
     * Shown only after a successful load that left zero items.
     */
    private View empty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        loading = findViewById(R.id.nt);
        errorReload = findViewById(R.id.ly);
        empty = findViewById(R.id.tv_browse_goods_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NormGoodsListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_browse_goods_back).setOnClickListener(this);
        // The second listened view reaches the else branch of onClick and reloads.
        findViewById(R.id.ah).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadGoods();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_browse_goods_back) {
            finish();
        } else {
            // Any tap other than back starts a new load.
            loadGoods();
        }
    }

    private void loadGoods() {
        // Each load starts from the same state: loading shown, error and empty hidden.
        loading.setVisibility(View.VISIBLE);
        errorReload.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode("personal/footprint"));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getBrowseGoods(ParamsEncoder.encodeParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBrowseGoods>() {
                    @Override
                    public void call(ResponseBrowseGoods o) {
                        loading.setVisibility(View.GONE);
                        adapter.setData(o.getData());
                        // The empty panel is decided from the adapter's count after the new data
                        // is set.
                        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("BrowseGoodsActivity-loadGoods-->" + e);
                        // On failure the adapter keeps its earlier data and the error panel
                        // appears over it.
                        loading.setVisibility(View.GONE);
                        errorReload.setVisibility(View.VISIBLE);
                    }
                });
    }
}
