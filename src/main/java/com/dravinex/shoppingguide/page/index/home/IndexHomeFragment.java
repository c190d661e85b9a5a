/*
 * Home tab fragment: a title bar with search and footprint entries, a tab strip over a ViewPager,
 * and a drop-down grid menu for jumping to a tab, with a HomeDataHolder presenter supplying the
 * content. findViews inflates the layout and caches the pager and menu widgets in static fields,
 * and ButterKnife fills the instance fields in onCreateView. initViews then attaches the tab
 * strip, starts the presenter loads and installs the listeners, so it needs the presenter from
 * initPresenter and the views from both sources. toggleMenu and menuState (0 closed, 1 open) share
 * static animation and view state, which lets static entry points such as handleBackKey and
 * refreshPresenter work without an instance. Push intents reaching onNewIntent either open a URL
 * or switch to the first page.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.common.stat.PageStatRecorder;
import com.dravinex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.widget.DragFloatView;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.MyGridView;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.common.DisplayUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页子页面_主页（ViewPager + TabLayout）
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Static, so it outlives any single instance. This class only ever sets it back to false, in
     * onDestroyView.
     */
    public static boolean isPageVisible = false;
    @Bind(R.id.qj)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a1j)
    TextView tvTitleSearchDesc;
    @Bind(R.id.qg)
    LinearLayout linearTitleFoot;
    @Bind(R.id.qs)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.vf)
    FrameLayout tab;
    @Bind(R.id.qb)
    LinearLayout linearTab;
    @Bind(R.id.qc)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a24)
    TextView tv_tab_pick;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.c_)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.m4)
    LinearLayout linearFloatClose;
    @Bind(R.id.ei)
    ImageView imageFloatContent;
    @Bind(R.id.a3e)
    View viewCutLineIndicator;
    /**
     * Looked up inside the tab content that initViews inflates, not bound through ButterKnife.
     */
    private CustomTabLayout tabLayout;
    private static RelativeLayout menuPanel; // 菜单面板
    private static LinearLayout linearTabMenu;
    private static View cutLineView; // 标题栏线
    private static LinearLayout linearMaskLayer; // 菜单下部遮罩层
    private static ImageView imageArrow; // 指示箭头
    private static MyGridView gridMenu; // 菜单栏网格
    private static TextView tvMenuTitleLeft;
    private static TextView tvMenuTitleRight;
    private static LinearLayout linearMenuLeft;
    private static Animation arrowAnim; // 箭头动画
    private static Animation gridAnim; // 菜单栏目下拉菜单的动画
    private static Animation maskAnim; // 菜单遮罩层动画
    private static TextView textTitleHint; // 标题上、下点击提示文字
    private static View viewCloseMask; // 关闭菜单遮罩层
    /**
     * Public and static so other code can reach the pager without an instance; each findViews call
     * replaces it with the newest layout's pager.
     */
    public static HackyViewPager viewPager;
    /**
     * Static and set only by initPresenter; every static path that calls into it requires that
     * some instance has already run initPresenter.
     */
    private static HomeDataHolder presenter;
    /**
     * 0 means the grid menu is closed and 1 means it is open; toggleMenu writes it and the deploy
     * click reads it to choose a direction.
     */
    private static int menuState; // 菜单状态
    private static LinearLayout linearHeader;
    /**
     * Told true from onVisible and false from onInvisible; it may be null, so both calls check
     * first.
     */
    private VisibilityListener visibilityListener;

    /**
     * These static getters return the views cached by the most recent findViews call, or null if
     * none has run yet.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    /**
     * 获取菜单面板
     */
    public static RelativeLayout getMenuPanel() {
        return menuPanel;
    }

    public static LinearLayout getLinearMenuLeft() {
        return linearMenuLeft;
    }

    public static TextView getTvMenuTitleLeft() {
        return tvMenuTitleLeft;
    }

    public static TextView getTvMenuTitleRight() {
        return tvMenuTitleRight;
    }

    public static LinearLayout getLinearTabMenu() {
        return linearTabMenu;
    }

    /**
     * 重新加载上导航menu
     */
    public static void refreshPresenter() {
        // Relies on the static presenter, so initPresenter must have run on some instance first.
        presenter.loadTabMenu();
    }

    /**
     * 选择指定Tab
     */
    private void selectTab(int tabPosition) {
        // Closes the menu first (a no-op when the mask is hidden), then smooth-scrolls the pager
        // to tabPosition.
        toggleMenu(false); // 关闭菜单
        viewPager.setCurrentItem(tabPosition, true);
    }

    // 非返回键一律返回true
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only the back key can yield false: if the menu mask is showing, back closes the menu and
        // counts as handled; otherwise the caller must handle it. Any other key returns true.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearMaskLayer.isShown()) {
                toggleMenu(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 初始化菜单格子
     */
    private void initMenuGrid() {
        // The grid content is reloaded on each open. A tapped cell's position is used directly as
        // the pager index, so the grid order must match the pager order.
        presenter.loadMenuGrid();
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTab(position);
                menuPanel.setVisibility(View.GONE);
            }
        });
    }

    /*
     * 首页搜索 统计
     */
    private void onSearchClicked() {
        StatAgent.onEvent(mActivity, "linear_click_index_to_search", "index_to_search");
        toggleMenu(false);
        presenter.openSearch(); // 跳转到搜索页
    }

    /*
     * 足迹 统计
     */
    private void onFootClicked() {
        StatAgent.onEvent(mActivity, "linear_click_index_to_foot", "index_to_foot");
        toggleMenu(false);
        // Opens the browsing-footprint screen through the host activity.
        Intent i = new Intent(getContext(), BrowseGoodsActivity.class);
        mActivity.startActivity(i);
    }


    /**
     * The tag goes into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换菜单
     */
    private static void toggleMenu(boolean isShow) {
        // Opening runs unconditionally. Closing acts only while the mask layer is shown, so a
        // second close does nothing, and menuState keeps its value when the mask is not shown.
        if (isShow) {
            // 箭头动画
            arrowAnim.reset();
            // arrowAnim is non-null on this path because the deploy click loads it just before
            // calling toggleMenu(true). Reloading gives the arrow a fresh open animation each
            // time.
            arrowAnim = AnimationUtils.loadAnimation(mActivity, R.anim.a4);
            imageArrow.startAnimation(arrowAnim);
            // 遮罩层
            linearMaskLayer.setVisibility(View.VISIBLE);
            // 菜单栏上拉动画
            gridAnim = AnimationUtils.loadAnimation(mActivity, R.anim.a1);
            gridMenu.startAnimation(gridAnim);
            // 标题提示文字
            textTitleHint.setVisibility(View.VISIBLE);
            // 菜单状态
            menuState = 1;

            // The menu panel stays hidden while the grid menu is open.
            menuPanel.setVisibility(View.GONE);


        } else {
            // isShown also requires every ancestor to be visible, so a mask inside a hidden or
            // detached parent skips the whole close path.
            if (linearMaskLayer.isShown()) {
                // 箭头动画
                arrowAnim.reset();
                arrowAnim = AnimationUtils.loadAnimation(mActivity, R.anim.a6);
                imageArrow.startAnimation(arrowAnim);
                // 菜单栏下拉动画
                gridAnim = AnimationUtils.loadAnimation(mActivity, R.anim.a0);
                gridMenu.startAnimation(gridAnim);
                // 遮罩层
                maskAnim = AnimationUtils.loadAnimation(mActivity, R.anim.y);
                // The mask is hidden only when the grid's closing animation ends, so the menu
                // stays on screen while it slides away; the hint text disappears as the slide
                // begins.
                gridAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        textTitleHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewCloseMask.setClickable(true);
                        linearMaskLayer.setVisibility(View.GONE);
                    }
                });
                // menuState drops to 0 at once, before the animation ends, so a deploy click
                // during the slide reopens the menu.
                menuState = 0;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexHomeFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Fills the static presenter that initViews, refreshPresenter and the click paths depend
        // on.
        presenter = new HomeDataHolder(this);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Pairs with the onPageEnd in onInvisible for page-duration statistics.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_首页");
        PageTrackUtil.trackPage(getContext(), "首页");
        LogUtil.debug("IndexHomeFragment_onVisible--START-->" + "tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // onPageEnd is sent only after the base class has set isPrepared.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexHomeFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getGridMenu() {
        return gridMenu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returned; they stay null until this
        // line runs.
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexHomeFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        // getSerializableExtra returns null when the extra is absent; the cast throws if the extra
        // holds another type.
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Acts only when the source extra and the bean are both present. Type 6 closes the menu
        // and opens the bean's URL. Type 13 jumps to page 0 without animation and forwards the
        // intent to that page's fragment. Any other type is ignored.
        if (intent_from_type != null) {
            if (intentDataBean != null) {
                int type = intentDataBean.getType();
                switch (type) {
                    case 6: // 网页url
                        String url = intentDataBean.getUrl();
                        toggleMenu(false);
                        presenter.openUrl(url);
                        break;
                    case 13: // 首页
                        viewPager.setCurrentItem(0, false);
                        presenter.getFragment(0).onNewIntent(intent);
                        break;
                }
            }
        }
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The content is inflated with attachToRoot false and then added by hand, so the tab strip
        // can afterward be found inside the FrameLayout.
        View tabContent = mInflater.inflate(R.layout.gm, tab, false);
        tab.addView(tabContent);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.bt);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // 设置滑动距离的偏差
        int offDistance = -DisplayUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(offDistance);

        // These loads run before the listeners below are attached, and they use the views this
        // fragment returns through its IndexHomeView getters.
        presenter.initData();
        presenter.loadTabMenu();
        presenter.loadSearchHint();
        presenter.loadFloatView();

        // 设置标题点击监听
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // 设置菜单初始显示状态
        menuState = 0;
        // 设置关闭遮罩层监听器
        viewCloseMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu(false);
            }
        });
        // 设置关闭遮罩层监听器
        linearMaskLayer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleMenu(false);
            }
        });

        // 展开或收起菜单
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the arrow animation here keeps arrowAnim non-null for the reset inside
                // toggleMenu.
                arrowAnim = AnimationUtils.loadAnimation(mActivity, R.anim.a4);
                imageArrow.setAnimation(arrowAnim);
                // menuState picks the direction: 0 reloads the grid and opens the menu, and 1
                // closes it.
                if (menuState == 0) {
                    initMenuGrid();
                    toggleMenu(true);
                } else if (menuState == 1) {
                    toggleMenu(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the pick tab, so its label takes one colour while page 0 is selected
                // and the other colour on any other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bl));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.aj));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start so the first tab is in view, then closes
                // the menu and selects page 0.
                tabLayout.scrollTo(0, 0);
                selectTab(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView for the base class and refreshes every static view reference from the new
        // layout, so static helpers act on the newest instance's views.
        rootView = inflater.inflate(R.layout.bj, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.a3u);

        // 菜单栏
        linearMaskLayer = (LinearLayout) rootView.findViewById(R.id.kx);
        imageArrow = (ImageView) rootView.findViewById(R.id.ge);
        gridMenu = (MyGridView) rootView.findViewById(R.id.dy);
        textTitleHint = (TextView) rootView.findViewById(R.id.a2a);
        viewCloseMask = rootView.findViewById(R.id.a3m);
        tvMenuTitleLeft = (TextView) rootView.findViewById(R.id.xg);
        tvMenuTitleRight = (TextView) rootView.findViewById(R.id.xh);
        linearMenuLeft = (LinearLayout) rootView.findViewById(R.id.m2);
        linearTabMenu = (LinearLayout) rootView.findViewById(R.id.m3);
        menuPanel = (RelativeLayout) rootView.findViewById(R.id.sz);
        linearHeader = (LinearLayout) rootView.findViewById(R.id.qk);
        cutLineView = rootView.findViewById(R.id.a3d);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {
        // Only the two title-bar views that initViews registers reach this method; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.qj:
                onSearchClicked(); // 搜索
                break;
            case R.id.qg: // 足迹
                onFootClicked();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields; the static views stay referenced until the next findViews call
        // replaces them.
        ButterKnife.unbind(this);
        PageStatRecorder.record("-1");
        isPageVisible = false;
        LogUtil.debug("IndexHomeFragment_onDestroyView---->");
    }

    // 可见性变化回调
    public interface VisibilityListener {
        /**
         * Receives true when the fragment becomes visible and false when it is hidden.
         */
        void onVisibilityChanged(boolean visibility);
    }
}
