package com.dravinex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.util.common.LoginUtil;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: one button signs in the demo user
 * (its name is the token, stored where LoginUtil.isLoggedIn reads it), then the page closes.
 */
public class UserLoginActivity extends BaseActivity {

    static final String DEMO_USER = "demo";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_user_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        LoginUtil.login(this, DEMO_USER);
        IndexHomePresenter.refreshSignState();
        finish();
    }
}
