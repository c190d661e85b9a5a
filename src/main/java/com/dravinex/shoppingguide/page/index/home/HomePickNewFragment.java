/*
 * Shows a home pick page as a two-column staggered list with pull-to-refresh, and serves as the
 * HomePickView that HomePickPresenter drives. newInstance stores the page name, id, index and stat
 * source as arguments. initData reads them, or onVisible does if they are still unread. Loading is
 * lazy: lazyLoad acts only when the base class flags isVisible and isPrepared are both set, and
 * initData sets isPrepared and then calls it. The getters hand the presenter either this
 * fragment's bound views or views that IndexHomeNewFragment exposes statically, so state is shared
 * across both fragments.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dravinex.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.net.NetSettingsUtil;
import com.dravinex.shoppingguide.util.stat.PageStatUtil;
import com.dravinex.shoppingguide.util.stat.analytics.event.EventStatUtil;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;

/**
 * The ViewPager and item-click callbacks below have empty bodies. Refresh and the HomePickView
 * getters carry the behaviour.
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener,
        HomePickView {


    /**
     * The bound view fields are package-private so the binder can write them. They are valid only
     * between onCreateView and onDestroyView.
     */
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    private String pageName;
    private String pageId;
    private int pageIndex;
    /**
     * Set to true in lazyLoad and otherwise only written to the log.
     */
    private boolean isOtherBuyTimerStarted = false;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * True while the page is shown. onVisible and lazyLoad set it, and onInvisible clears it.
     */
    private boolean isShowTop = false;
    private boolean dataLoaded = false;
    private HomePickPresenter presenter;
    /**
     * Starts empty and is replaced from the page_from_stat argument, which itself defaults to
     * empty.
     */
    private String pageFromStat = "";
    private String pageStatKey = "";


    /**
     * The bundle keys here must match the ones initData and onVisible read back.
     */
    public static HomePickNewFragment newInstance(String pageName, String page_id, int index, String pageFromStat) {


        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        bundle.putString("page_id", page_id);
        bundle.putInt("page_index", index);
        bundle.putString("page_from_stat", pageFromStat);


        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Makes the text in the network-error layout open the system network settings.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置网络
                NetSettingsUtil.openNetSettings(getActivity());
            }
        });

    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only sets rootView. onCreateView then passes the base class's view to ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    /**
     * Handles a push intent only when both the INTENT_FROM_TYPE extra and the intentBean extra are
     * present. Otherwise it only logs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("HomePickNewFragment----->" + intent);
        LogUtil.d("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.d("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.d("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.d("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is kept in a static field on HomePickPresenter before handleJump runs, and
            // onRefresh clears it.
            HomePickPresenter.jumpValue = jumpValue;
            presenter.handleJump(jumpValue);
        }
    }

    @Override
    protected void initData() {


        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // page_index defaults to 1. The stat label adds int arithmetic before the string: index 0
        // gives "1", not "01".
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatKey = EventStatUtil.buildStatKey(false, pageFromStat, pageIndex+1+"");

        // Any exception from tracking is swallowed, so setup continues.
        try {
            EventStatUtil.trackEvent(getActivity().getApplicationContext(), "click", pageIndex+1+"", pageFromStat, "normal", null);
        } catch (Exception e) {

        }

        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans give the two-column grid. lazyLoad relies on this span count when it
        // reads last-visible positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));



        // isPrepared must be set before lazyLoad, or its guard returns without loading. The
        // presenter must already exist, because lazyLoad calls it.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();


    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("HomePickNewFragment_onResume" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("HomePickNewFragment_onPause" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);


    }

    @Override
    public void onDestroy() {

        // The presenter is released before the base class tears the fragment down.
        presenter.release();

        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.d("HomePickNewFragment_onVisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);


        // Tracking runs only when the base class has a host activity.
        if (mActivity != null) {
            isShowTop = true;

            // arguments may not have been read yet when the page becomes visible first
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatKey = EventStatUtil.buildStatKey(false, pageFromStat, pageIndex+1+"");
            }

            // Sends the click event on every show, using the same index-plus-one label as
            // initData. The page detail below passes the raw index, so index 0 reports "0" there
            // and "1" here.
            EventStatUtil.trackEvent(getActivity().getApplicationContext(), "click", pageIndex+1+"", pageFromStat, "normal", null);

            PageStatUtil.trackPageView(getContext(), pageName);
            PageStatUtil.trackPageDetail(getContext(), "" + pageIndex, "", pageName, pageId);

        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.d("HomePickNewFragment_onInvisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();

        isShowTop = false;
        if (hasLoadedOnce && mActivity != null) {

        }
    }


    /**
     * Runs only when the fragment is both visible and prepared. It always calls showFloats and
     * loadPage(1) first. With no adapter yet it calls refresh. With an adapter it passes the
     * second column's last visible position, so columns ending at items 7 and 8 give loadPage(8).
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.showFloats();
            presenter.loadPage(1);
            isOtherBuyTimerStarted = true;
            dataLoaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refresh();
            } else {
                int[] positions = new int[2];
                // The array is sized to the span count of 2, as findLastVisibleItemPositions
                // requires.
                positions = layoutManager.findLastVisibleItemPositions(positions);
                presenter.loadPage(positions[1]);
            }

        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    /**
     * The getters below give the presenter its views through HomePickView.
     */
    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }


    /**
     * This and the other getIndex… getters return views held statically by IndexHomeNewFragment,
     * not views from this layout. Here the header is that fragment's banner background.
     */
    @Override
    public View getIndexHeaderView() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getIndexTabView() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getIndexBannerView() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getIndexMenuView() {

        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getNewsArrivalView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getIndexNavView() {

        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getIndexPromoView() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }


    @Override
    public RecyclerView getNewsArrivalList() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }


    /**
     * Reports IndexHomeNewFragment's static categoryPopShown flag, not this fragment's isShowTop.
     */
    @Override
    public boolean isIndexShowTop() {
        return IndexHomeNewFragment.categoryPopShown;
    }

    @Override
    public LinearLayout getIndexLinearLayout() {
        return IndexHomeNewFragment.getFloatIndexAdView();
    }

    @Override
    public RelativeLayout getIndexRelativeLayout() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getIndexTopLinear() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getIndexTopTitle() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getIndexTopSubtitle() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getIndexTabLinear() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleLine() {
        return v_home_title_picked;
    }


    /**
     * Null until initData creates the layout manager.
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Refreshes the parent fragment's presenter and clears the pending push jump value before
     * refreshing this page's presenter. It then refreshes the hosting activity's data and state.
     * The cast assumes the host is IndexActivity; any other host throws ClassCastException.
     */
    @Override
    public void onRefresh() {
        IndexHomeNewFragment.refreshPresenter();
        HomePickPresenter.jumpValue = "";
        presenter.refresh();
        IndexActivity indexActivity= (IndexActivity) getActivity();
        indexActivity.refreshIndexData();
        indexActivity.refreshIndexState();

    }


    /**
     * Views are bound only after the base class has created the view, so the bound fields exist
     * from here on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding after super clears every bound field to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }


}
