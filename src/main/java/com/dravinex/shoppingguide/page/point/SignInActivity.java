/*
 * Shows the user's sign-in state and signs today when the button is tapped. The first load (route
 * "user/sign") and the tap (route "user/sign-today") both go through request and get the same
 * state object back. One handler therefore updates the text, the button and the home tab's sign
 * state in either case.
 */
package com.dravinex.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dravinex.shoppingguide.page.point.bean.SignState;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 签到: whether the user has signed today (and on how many days), from the server; the button
 * signs today, and the home tab's sign entry follows.
 */
public class SignInActivity extends BaseActivity {

    private TextView stateView;
    private View signButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        stateView = (TextView) findViewById(R.id.tv_sign_in_state);
        signButton = findViewById(R.id.btn_sign_in);
    }

    @Override
    protected void initListeners() {
        signButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        request("user/sign");
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the request goes out, so a second tap cannot send another
        // sign-today while one is pending. The response or the error enables it again.
        signButton.setEnabled(false);
        request("user/sign-today");
    }

    private void request(String route) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode(route));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getSignState(ParamsEncoder.encodeParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeResponse<SignState>>() {
                    @Override
                    public void call(HomeResponse<SignState> o) {
                        SignState state = o.getData();
                        // A signed state with days 5 formats sign_in_done with 5. An unsigned
                        // state shows sign_in_not_yet.
                        stateView.setText(state.isSigned()
                                ? getString(R.string.sign_in_done, state.getDays()) : getString(R.string.sign_in_not_yet));
                        // The button stays usable only while today is unsigned.
                        signButton.setEnabled(!state.isSigned());
                        // Runs after every successful answer, the first load included, so the home
                        // tab follows the server's state.
                        IndexHomePresenter.refreshSignState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("SignInActivity-request-->" + e);
                        stateView.setText(R.string.sign_load_error);
                        // Re-enabled on failure so the user can retry after a tap that got no
                        // answer.
                        signButton.setEnabled(true);
                    }
                });
    }
}
