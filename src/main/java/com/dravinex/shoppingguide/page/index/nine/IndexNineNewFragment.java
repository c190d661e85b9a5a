/*
 * Runs a screen made of a collapsing AppBarLayout, a tab strip, a pager and a pull-to-refresh
 * wrapper, and leaves loading, refreshing and push jumps to IndexNineNewPresenter, which reaches
 * the views through the IndexNineNewView getters. inflateViews stores three container views in
 * static fields, and initViews reads two of them, so it has to run afterwards; it adds the tab
 * strip, wires the refresh and offset listeners, marks the fragment prepared and calls lazyLoad.
 * Because several views are static, a newer instance's views replace an older one's, and
 * onDestroyView clears them after unbinding the annotated fields.
 */
package com.dravinex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 九块九新界面的 fragment
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineNewView {
    // ==============================================================================================
    // view
    // ==============================================================================================
    /** 下拉刷新控件 */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * These views and the header are static, so they belong to the class and not to one instance.
     * Each new inflateViews or initViews call overwrites them, and the static getters return
     * whatever was stored last.
     */
    private static LinearLayout linearHeaderLeft;
    private static LinearLayout linearHeaderRight;
    private static TextView textHeaderLeft;
    private static TextView textHeaderRight;
    /** 九块九 presenter */
    private IndexNineNewPresenter presenter;
    /**
     * onDestroyView clears these static views itself, because they are not ButterKnife fields.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /** 头部 */
    private static RelativeLayout relativeHeader;
    // ==============================================================================================
    // data
    // ==============================================================================================
    public static int appBarOffset = 0;
    /** 推送跳转的页面 url */
    private String jumpUrl = "";
    /** 标识 是否有 jumpUrl */
    private boolean hasJumpUrl = false;
    /**
     * tabLayout is found inside the view that initViews adds to indicatorBase, so getTabLayout
     * returns null until initViews has run.
     */
    private CustomTabLayout tabLayout;

    /** 获取头部 */
    public static RelativeLayout getRelativeHeader() {
        return relativeHeader;
    }

    /** 获取头部左侧tab */
    public static LinearLayout getLinearHeaderLeft() {
        return linearHeaderLeft;
    }

    /** 获取头部右侧tab */
    public static LinearLayout getLinearHeaderRight() {
        return linearHeaderRight;
    }

    /** 屏蔽返回键 */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key code; the event
        // argument is not read, so KEYCODE_MENU, for example, gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /** 创建 fragment 实例 */
    public static IndexNineNewFragment newInstance(String fragmentTag) {
        // The tag goes into the arguments Bundle under the key "tag".
        Bundle bundle = new Bundle();
        bundle.putString("tag", fragmentTag);
        IndexNineNewFragment indexNineNewFragment = new IndexNineNewFragment();
        indexNineNewFragment.setArguments(bundle);
        return indexNineNewFragment;
    }

    // ==============================================================================================
    // fragment 生命周期方法
    // ==============================================================================================
    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void initPresenter() {
        // The presenter is given this fragment, which implements IndexNineNewView, and loadData,
        // refresh and handlePushJump all go through this one instance.
        presenter = new IndexNineNewPresenter(this);
    }

    @Override protected void lazyLoad() {
        // Loading needs both flags: isPrepared is set only at the end of initViews, so a call
        // before the views exist does nothing, and so does a call while the fragment is not
        // visible.
        if (isFragmentVisible && isPrepared) {
            try {
                // Once the pager holds an adapter, later lazyLoad calls skip loadData and leave
                // the current pages in place.
                if (viewpager.getAdapter() == null) {//需要先判断adapter 是否初始化
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override protected void onFragmentVisible() {//统计用户可见时间
        super.onFragmentVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTrackUtil.trackPage(getContext(), "9块9");
    }

    @Override protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // onPageEnd runs only when the inherited isStatStarted flag is set, so nothing is ended
        // while that flag is false.
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** view 初始化方法 */
    @Override protected void initViews() {
        // The inflated view is attached to indicatorBase first, and tabLayout is then looked up
        // inside indicatorBase, so the lookup depends on that add having happened.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.gp, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.bt);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // Pull-to-refresh starts disabled; only the offset listener below turns it on, once the
        // app bar reports an offset of zero or more.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeHeader = (RelativeLayout) rootView.findViewById(R.id.sz);
        linearHeaderLeft = (LinearLayout) rootView.findViewById(R.id.m2);
        linearHeaderRight = (LinearLayout) rootView.findViewById(R.id.m3);
        textHeaderLeft = (TextView) rootView.findViewById(R.id.xg);
        textHeaderRight = (TextView) rootView.findViewById(R.id.xh);
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
        // refresh is enabled only with the bar fully open; an offset of -120, for example,
        // disables it. The latest offset is also kept in the static appBarOffset.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });


        // isPrepared has to be set before lazyLoad, which otherwise returns at once; this call
        // starts the first load when the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }


    @Override public void onClick(View v) {

    }

    @Override public void onDestroyView() {
        // The base class runs first, then ButterKnife.unbind nulls the eight annotated fields, and
        // then the static views are cleared by hand.
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeHeader = null;
        linearHeaderLeft = linearHeaderRight = null;
        textHeaderLeft = textHeaderRight = null;
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    /** 加载布局 */
    @Override protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These three static views are looked up by hand instead of with @Bind, so
        // ButterKnife.unbind leaves them set; onDestroyView clears them.
        rootView = inflater.inflate(R.layout.bk, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.vb);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b7);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.y);
    }

    @Override public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override public void onRefresh() {
        // Runs on a pull-to-refresh gesture, which the offset listener allows only while the app
        // bar is fully open; the reload itself is left to presenter.refresh.
        presenter.refresh();
    }

    /**
     * 推送信息相关
     */
    @Override public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras are read under fixed keys; the serializable extra is cast to IntentDataBean,
        // so a value of another type under that key throws ClassCastException.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // The jump runs only when both the type string and the bean are present; the type's value
        // is not compared. hasJumpUrl is set and cleared around the single handlePushJump call, so
        // it is false again by the time the method returns.
        if (intentFromType != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            hasJumpUrl = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (hasJumpUrl) {
                presenter.handlePushJump(jumpUrl);
                hasJumpUrl = false;
            }
        }
    }


    @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Bind(R.id.st) RecyclerView recyclerNineNewNavigation;
    @Override public RecyclerView getRecyclerNineNewNavigation() {
        return recyclerNineNewNavigation;
    }

    @Bind(R.id.vf) FrameLayout indicatorBase;
    @Override public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Bind(R.id.a3u) HackyViewPager viewpager;
    @Override public ViewPager getViewpager() {
        return viewpager;
    }

    @Bind(R.id.nt) LinearLayout linearLoading;
    @Override public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Bind(R.id.eh) ImageView imageErrorReminder;
    @Bind(R.id.x_) TextView tvErrorReminder;
    @Bind(R.id.ah) Button btnErrorReload;
    @Override public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }
    @Override public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Bind(R.id.ly) LinearLayout linearErrorReload;
}
