/*
 * Runs the home screen. It looks up its views, builds a tab strip over a paging view, opens and
 * closes a category pop-up, and routes taps on search, messages and sign-in. Data loading and most
 * screen updates go to IndexHomePresenter, which reaches the views through the IndexHomeNewView
 * getters. The presenter and the views found in inflateView sit in static fields, so static
 * helpers such as handleBackKey, refreshPresenter and setCategoryPopVisible act on whichever
 * instance filled them last. Before initListeners runs, initPresenter, inflateView and the
 * ButterKnife binding in onCreateView must all have finished, because initListeners uses all
 * three.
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
import android.view.View.OnClickListener;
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

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.common.tab.TabStateUtil;
import com.dravinex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dravinex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dravinex.shoppingguide.page.personal.msg.MessageActivity;
import com.dravinex.shoppingguide.page.point.SignInActivity;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.MyGridView;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.common.DisplayUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.common.LoginUtil;
import com.dravinex.shoppingguide.util.net.NetSettingsUtil;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.track.event.model.TrackParams;
import com.dravinex.shoppingguide.util.track.event.model.TrackSender;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Function:首页-
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeNewView {

    /**
     * 背景
     */
    public static View bannerBackground;
    public static View norBackground;
    /**
     * nor1Background is paired with pickFixationBase3, and nor2Background with pickFixationBase4.
     * setNor1Alpha and setNor2Alpha each change one pair together.
     */
    public static View nor1Background;
    public static View nor2Background;
    /**
     * Padded at the top by the status bar height in inflateView.
     */
    private LinearLayout topBase;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    /**
     * Reset to false in onDestroyView; no other code in this class sets it.
     */
    public static boolean flag = false;

    /**
     * These static getters hand views to other classes. They return null until inflateView has
     * run, and afterwards they return the views of the instance that ran it last.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }
    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }
    /**
     * Creates the fragment with the given tag stored in its arguments under the key "tag".
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static View snapTopLine;//top line
    private static View snapBottomLine;//bottom line
    /**
     * Public and static so the listeners, getViewPager and outside classes all reach the same
     * pager found in inflateView.
     */
    public static HackyViewPager viewPager;
    public static View getSnapTopLine() {
        return snapTopLine;
    }
    public static View getSnapBottomLine() {
        return snapBottomLine;
    }
    private static LinearLayout strategyBase, categoryPopBase;//-攻略

    public static View getStrategyBase() {
        return strategyBase;
    }



    private static MyGridView categoryGrid;//-类目Grid
    private static View categoryPopClose;
    private static RelativeLayout floatBtn;

    public static LinearLayout getFloatIndexAdView() {
        return floatIndexAdView;
    }

    static LinearLayout floatIndexAdView;//-悬浮广告
    private static LinearLayout categoryPickRemind, floatNumBase, floatToTopBase;
    private static TextView floatNumCurrent, floatNumTotal;//-悬浮按钮 当前位置/总数

    private CustomTabLayout tabLayout;//-tab

    /**
     * Shared by every instance, so the static refreshPresenter reaches the presenter made by the
     * latest initPresenter. It stays null until that call.
     */
    private static IndexHomePresenter presenter;
    private static ImageView categoryPickIcon;//-类目Pick Icon
    private static int categoryPopState;//-类目弹窗 状态: 0 关闭, 1 打开
    /**
     * Holds the animation loaded by the latest open or close; each call to setCategoryPopVisible
     * replaces it.
     */
    private static Animation categoryAnimation;
    /**
     * Set at the start of every setCategoryPopVisible call, so it reflects the last visibility
     * requested, even when a close call finds the pop already hidden and does nothing else.
     */
    public static boolean categoryPopShown = false;

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * 悬浮 base
     */
    public  static LinearLayout floatBase;

    /**
     * Throws a NullPointerException if initPresenter has not run yet, because presenter is still
     * null.
     */
    public static void refreshPresenter() {
        presenter.refresh();
    }

    /**
     * For the back key it closes an open category pop and returns true, or returns false when the
     * pop is hidden so the caller can handle the key. Any other key code returns true without
     * doing anything.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果categoryPop处于打开的状态
            if (categoryPopBase.isShown()) {
                setCategoryPopVisible(false);
            } else {
                // Not handled
                result = false;
            }
        }
        return result;
    }


    /**
     * Opening shows the nor2 layer and the pop, plays the show animation on the grid and hides
     * both floating views. Closing restores the icon and, only if the pop is on screen, hides the
     * nor2 layer, shows the floating ad again and plays the dismiss animation. The pop base itself
     * is hidden when that animation ends.
     */
    private static void setCategoryPopVisible(final boolean visible) {
        categoryPopShown = visible;
        if (visible) {
            setNor2Alpha(1);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            // State 1 makes the next tap on the category opener close the pop instead of opening
            // it again.
            categoryPopState = 1;
            //类目Pop打开 悬浮按钮隐藏
            floatBtn.setVisibility(View.INVISIBLE);
            //类目Pop打开 悬浮广告隐藏
            floatIndexAdView.setVisibility(View.GONE);
        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // Because closing only acts while the pop is on screen, the close calls made by
            // openSearch, scrollToPage and others change nothing but the icon when the pop is
            // already hidden. categoryPopState is reset to 0 only on this path.
            if (categoryPopBase.isShown()) {
                setNor2Alpha(0);
                //类目Pop关闭 悬浮广告显示
                floatIndexAdView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The listener is attached right after startAnimation. The pop base stays visible
                // until the dismiss animation ends, so the grid can be seen leaving before the pop
                // disappears. The remind row is hidden as soon as the animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryPopState = 0;
            }
        }
    }

    /**
     * Alpha exactly 1 makes both views VISIBLE, and exactly 0 makes them GONE. Any value in
     * between keeps their current visibility and only changes their opacity.
     */
    private static void setNor1Alpha(float alpha) {
        // Exceptions are swallowed. For example, if the views are still null, the call simply does
        // nothing.
        try {
            if (alpha == 1) {
                nor1Background.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                nor1Background.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            nor1Background.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }

    }

    /**
     * Same rules as setNor1Alpha, applied to nor2Background and pickFixationBase4. It is driven by
     * opening and closing the category pop.
     */
    private static void setNor2Alpha(float alpha) {
        try {
            if (alpha == 1) {
                nor2Background.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                nor2Background.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            nor2Background.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }

    }

    /**
     * Inflates the home layout without attaching it and stores in static fields the views the
     * static helpers need. The two setNor calls come after the nor backgrounds and pick bases are
     * found. Called any earlier, they would hit null views, swallow the error and leave those
     * views unchanged.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup userGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, userGroup, false);
        //top base
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Pushes the top area down by the status bar height so its content starts below the status
        // bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        nor1Background = rootView.findViewById(R.id.v_home_all_bac_nor1);
        nor2Background = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);

        // Starts with both the nor1 and nor2 layers hidden. Page selection and the category pop
        // turn them on later.
        setNor1Alpha(0);
        setNor2Alpha(0);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatIndexAdView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    /**
     * Adds the tab strip to the bound tab frame, then asks the presenter to load data, then wires
     * the click, page-change and pop listeners. Uses presenter, the views from inflateView and the
     * ButterKnife fields, so all three must be set first.
     */
    @Override
    protected void initListeners() {
        ViewGroup tabBase = frame_index_home_tab_base;
        tabBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, tabBase, false));
        tabLayout = (CustomTabLayout) tabBase.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTextSize(14, 14);
        // The negated pixel value of 28dp is passed as the scroll offset for the tab strip.
        int scrollOffsetPadding = -DisplayUtil.dpToPx(28.00);
        tabLayout.setScrollOffset(scrollOffsetPadding);
        // The presenter fills the search hint, the tabs and pager, the floating ad and the sign-in
        // area through the getters below.
        presenter.refresh();
        presenter.loadTabs();
        presenter.loadFloat();
        presenter.loadSign();


        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // Starts in the closed state with the opener icon, matching the hidden pop.
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        categoryPopBase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with state 0 reloads the grid and opens the pop. A tap with state 1 closes
                // it. Because state drops to 0 only when the close really runs, a pop that is not
                // on screen keeps state 1 and the next tap closes again.
                if (categoryPopState == 0) {
                    initCategoryGrid();
                    setCategoryPopVisible(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed label in color_white and hides the nor1 layer. Any other
                // page, for example page 2, uses color_white_70 and shows the nor1 layer at full
                // opacity.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 点击固定的标签回到第一页
        linear_index_home_pick_fixation_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the tab strip to its start before moving the pager, so the first tab is
                // in view when page 0 is selected.
                tabLayout.scrollTo(0, 0);
                scrollToPage(0);

            }

        });


        // Starts the animated sign-in image, then attaches the listener that opens network
        // settings.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetSettingListener();

    }

    @Override
    protected void onLoad() {
    }

    /**
     * Closes the category pop first, then moves the pager to page i with a smooth scroll.
     */
    private void scrollToPage(int i) {
        setCategoryPopVisible(false);
        viewPager.setCurrentItem(i, true);

    }

    /**
     * Runs on every opening of the pop: it asks the presenter to load categories again and
     * replaces the grid's item listener.
     */
    private void initCategoryGrid() {
        presenter.loadCategories();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the page index. For example, the third
                // grid item opens page 2, so the grid's items must line up with the pager's pages.
                scrollToPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the search, sign-in and message views register this fragment as their listener in
        // initListeners, so the default case is never reached from this class.
        switch (view.getId()) {
            case R.id.linear_index_home_msg_base://-消息
                openMessage();
                break;
            case R.id.linear_index_home_search_base://--搜索
                openSearch();
                break;
            case R.id.relative_index_home_sign_base://--签到
                openSign();
                break;
            default:
                break;
        }
    }

    /**
     * function -- 打开搜索
     */
    private void openSearch() {
        setCategoryPopVisible(false);

        presenter.openSearchPage();

    }

    /**
     * function -- 打开消息
     */

    private void openMessage() {
        // Closes the pop, sends a click tracking event and builds an event route from the same
        // empty page and label. A logged-in user opens MessageActivity with that route inside an
        // IntentDataBean under "intentBean". Otherwise the login screen opens instead.
        setCategoryPopVisible(false);

        TrackParams trackParams = new TrackParams();

        trackParams.setAction("click");
        trackParams.setPage("");
        trackParams.setLabel("");
        trackParams.setType("normal");

        TrackSender.send(getActivity().getApplicationContext(), trackParams.getAction(), trackParams.getPage(), trackParams.getLabel(), trackParams.getType(), trackParams.getExtra());
        String eventRoute = TrackSender.buildRoute(false, trackParams.getLabel(), trackParams.getPage());

        if (LoginUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);

            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * function -- 打开签到页面
     */
    private void openSign() {
        // Follows the same steps as openMessage, but the route it builds is not kept, and
        // SignInActivity is started with no extras.
        setCategoryPopVisible(false);

        TrackParams trackParams = new TrackParams();

        trackParams.setAction("click");
        trackParams.setPage("");
        trackParams.setLabel("");
        trackParams.setType("normal");

        TrackSender.send(getActivity().getApplicationContext(), trackParams.getAction(), trackParams.getPage(), trackParams.getLabel(), trackParams.getType(), trackParams.getExtra());
        TrackSender.buildRoute(false, trackParams.getLabel(), trackParams.getPage());

        if (LoginUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * The getters from here on implement IndexHomeNewView, and the presenter reads and fills the
     * views through them. Most return ButterKnife fields, which are null outside the bind to
     * unbind window.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }


    @Override
    public RelativeLayout getSignRelativeBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found in inflateView, not the ButterKnife field
     * index_home_strategy_base. Both come from the same id in the same root view.
     */
    @Override
    public LinearLayout getStrategyView() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    /**
     * activity is the base class field that the static helpers also use for loading animations and
     * starting screens.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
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
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }


    /**
     * Callback for the visibility changes reported from onVisible and onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private VisibilityListener visibilityListener;

    /**
     * Records a page view, then resumes the presenter and starts its polling. Finally it tells any
     * visibility listener that the page is visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //页面统计开始
        PageTrackUtil.trackPage(getContext(), "");

        // Exceptions here are swallowed, so a presenter that is still null does not stop the rest
        // of onVisible.
        try {
            presenter.resume();
            presenter.startPolling();
        } catch (Exception e) {

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Notifies the listener first, then stops polling inside a try block that swallows any
     * exception, mirroring onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {

            presenter.stopPolling();
        } catch (Exception e) {

        }

        if (isPrepared) {
            LogUtil.log("IndexHomeNewFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexHomeNewFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams ll = floatBase.getLayoutParams();
        // A view with no layout params gets wrap_content params, so the margin step below always
        // has something to work from.
        if (ll == null) {
            ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams margin;
        // Existing margin params are changed in place, and only their right margin is set. Other
        // params are wrapped in new MarginLayoutParams that copy width and height, with margins 0,
        // 0, 10dp, 0.
        if (ll instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) ll;
            margin.rightMargin = DisplayUtil.dpToPx(10.00);
        } else {
            margin = new ViewGroup.MarginLayoutParams(ll);
            margin.setMargins(0, 0, DisplayUtil.dpToPx(10.00), 0);
        }
        floatBase.setLayoutParams(margin);
        return view;
    }


    @Bind(com.dataoke.shoppingguide.app661956.R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.v_p_holder)
    View v_p_holder;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(com.dataoke.shoppingguide.app661956.R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Unbinding nulls the ButterKnife fields. The static fields from inflateView and onCreateView
     * are left as they are. The current tab marker is set to "-1" and flag is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        TabStateUtil.setCurrentTab("-1");

        flag = false;
    }

    /**
     * Creates the presenter for this view and stores it in the shared static field that
     * refreshPresenter and every listener use.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }


    /**
     * PUSH 获取新的Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        // A push intent is handled only when it has an INTENT_FROM_TYPE extra and a serialized
        // IntentDataBean under "intentBean". All types other than 6 and 13 are ignored.
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->"+intent);

        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"+intent_from_type);

        if (intent_from_type != null) {
            if (intentDataBean != null) {
                int type = intentDataBean.getType();
                switch (type) {
                    case 6:// 链接
                        String url = intentDataBean.getUrl();
                        //关闭类目Pop
                        setCategoryPopVisible(false);
                        presenter.openUrl(url);

                        break;
                    case 13:
                        //交给第一页处理
                        viewPager.setCurrentItem(0,false);
                        presenter.getTabPage(0).onNewIntent(intent);
                        break;
                }
            }
        }
    }

    // 网络错误
    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    /**
     * Attaches a click listener to the error view's settings text that passes the host activity to
     * NetSettingsUtil.openNetSettings.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入网络设置界面
                NetSettingsUtil.openNetSettings(getActivity());
            }
        });
    }


    /**
     * 悬浮 base
     */
    @Override
    public LinearLayout getFloatBase() {
        // Returns the static floatBase set in onCreateView; it is null before the first
        // onCreateView call.
        return floatBase;
    }

    /**
     * 关闭
     */
    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    /**
     * 悬浮图片
     */
    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

}
