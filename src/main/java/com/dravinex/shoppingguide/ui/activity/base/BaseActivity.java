package com.dravinex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: sets the layout that getLayoutId names, keeps the starting
 * intent in {@link #intent}, binds the views and then runs the subclass hooks in order. It is the
 * click listener that a subclass may hand its views (onClick does nothing unless overridden).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        intent = getIntent();
        ButterKnife.bind(this);
        initPresenter();
        initViews(savedInstanceState);
        initListeners();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.intent = intent;
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
    }
}
