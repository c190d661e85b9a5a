/*
 * Shows a home column page as an ExtendedWebView with pull-to-refresh, loading and network-error
 * layouts, and serves as the view for HomeWebColumnPresenterImpl. The title passed to newInstance
 * becomes pageParam, which the presenter reads through getPageParam. initData sets the refresh
 * listener, calls loadPage, marks the page prepared and calls lazyLoad. lazyLoad hides two
 * floating views owned by IndexHomeNewFragment and reloads the page once. Each later pull calls
 * reload again.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.dravinex.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.util.net.NetSettingsUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {


    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    private HomeWebColumnPresenter presenter;

    String pageParam;

    private boolean loaded = false;

    /**
     * The title is joined to an empty string, so a null title is stored as the text "null".
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageTitle, int index) {

        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("PAGE_STR_PARAM1", "" + pageTitle);

        bundle.putInt("page_index", index);

        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置网络
                NetSettingsUtil.openNetSettings(getActivity());
            }
        });

    }


    /**
     * Acts only when both the isVisible and isPrepared flags from the base class are set.
     */
    @Override
    protected void lazyLoad() {


        if (isVisible && isPrepared) {

            try {
                // Any exception from the static floating views, such as one not yet created, is
                // ignored, so the first reload still runs.
                IndexHomeNewFragment.getFloatIndexAdView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }

            // the web column is only loaded the first time it becomes visible
            if (!loaded) {
                presenter.reload();
                loaded = true;

            }

        }

    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (hasLoadedOnce) {

        }

    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initData() {

        // If reading the arguments throws, pageParam stays null.
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }

        mSwipeToLoadLayout.setOnRefreshListener(this);


        // loadPage runs before the lazy reload. The presenter must already exist from
        // initPresenter.
        presenter.loadPage();


        // INVISIBLE hides the back control but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);

        // isPrepared is set before lazyLoad so its guard can pass on this call.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();

    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onItemClick(int position) {

    }




    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * A pull always reloads, whatever the loaded flag says.
     */
    @Override
    public void onRefresh() {
        presenter.reload();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Binds views after the base class has created the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbinding, the view fields are null until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }


}
