/*
 * Hosts the index page's today tab: a title bar, a category tab strip over a view pager, a
 * drop-down pop grid of categories, float buttons, an error reload area, a draggable float ad and
 * a transparent web view. findViews inflates the layout and stores most of its views in static
 * fields, onCreateView binds the annotated fields, and setupViews builds the tabs and wires the
 * listeners while asking the presenter to load the title, data, tabs and float ad. The presenter
 * is created in createPresenter and reaches the views through the TodayFragmentView getters. A
 * static popState tracks whether the pop menu is open. Static helpers let other classes reload
 * data, close the menu on back, and jump to a category opened from a push.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.cache.prefs.CidPreference;
import com.dravinex.shoppingguide.model.db.Today_Classify;
import com.dravinex.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.ui.fragment.view.TodayFragmentView;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.DragFloatView;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.XWebView;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * Implements TodayFragmentView so the presenter can reach the title, tab, pager, pop grid, error
 * and float ad views through getters.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayFragmentView {

    /**
     * These animations are reloaded on every open and close of the menu; togglePopMenu resets
     * rotateAnim first, so it must already hold an animation when the menu is toggled.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation layoutDismissAnim;

    /**
     * Kept in static fields so the static methods and other classes can reach them; findViews
     * overwrites them on each inflation, so they point at the most recently created layout.
     */
    public static HackyViewPager viewPager;
    private static TextView tvTodayChoseType;
    private static ImageView imgTodayDeploy;
    private static LinearLayout layoutTodayPop;
    private static GridView gridTodayDeployPop;

    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout linearTitleTodayNew;

    /**
     * Set by restorePushedPosition to whether a pushed category is being restored, and cleared in
     * onDestroyView.
     */
    public static boolean isShowing = false;
    private static int popState;                        // 0: pop menu closed, 1: pop menu open
    private static View viewPopClose;

    /**
     * Static so that the static reload and restore methods can use it; createPresenter replaces it
     * with one tied to the newest instance.
     */
    private static TodayNewsPresenter presenter;
    private CustomTabLayout tabLayout;

    /**
     * The annotated fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreateView, and they are nulled again in onDestroyView.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * These static accessors return the float button views found in findViews, and they return
     * null before findViews has run once.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Both reload methods go through the shared static presenter, so createPresenter must have run
     * first.
     */
    public static void reloadData() {
        presenter.loadData();
    }

    /**
     * Refreshes the title, then the data, then the tabs, using refreshTabs where setupViews uses
     * initTabs.
     */
    public static void reloadAll() {
        presenter.initTitle();
        presenter.loadData();
        presenter.refreshTabs();
    }

    /**
     * Switches the pager to the category that was opened from a push message.
     */
    public static void restorePushedPosition() {
        // Restores a page only when the pop layout exists and IndexActivity has flagged a launch
        // from a push.
        isShowing = (layoutTodayPop != null) & (IndexActivity.isFromPush);
        if (isShowing) {
            togglePopMenu(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            LogUtil.print("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;                                                    // page 0 is the first tab, categories start at 1
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // Compares the stored category id with each entry in the presenter's list. If
                // several entries match, the last match wins; if none match, the page stays 0. For
                // example, a cid found at index 2 gives page 3.
                String currentCid = CidPreference.getCid(hostActivity.getApplicationContext());

                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.print("push-currentPage-->" + currentPage);
            // The flag is cleared before the page switch, so later calls do nothing until the
            // activity sets it again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Called by the pop grid, whose item position is used as the pager index unchanged.
     */
    private void showPage(int chosePageNum) {
        togglePopMenu(false);
        viewPager.setCurrentItem(chosePageNum, true);
    }

    /**
     * Closes the pop menu on back; keys other than back are reported as handled.
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // A back press while the menu is visible is consumed to close the menu; a back press
            // with the menu hidden returns false.
            if (layoutTodayPop.isShown()) {
                togglePopMenu(false);
                return true;
            }
            return false;
        }
        return true;
    }

    private void initPopGrid() {
        // The presenter fills the grid before the listener is set; this runs each time the menu
        // opens, so the listener is replaced every time.
        presenter.initPopGridData();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
                // Choosing a category from the grid also hides the float button group.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClicked() {
        // Logs a stat event, closes any open menu, then lets the presenter start search.
        StatAgent.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        togglePopMenu(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the arguments under the key "tag".
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param flag true opens the category pop menu, false closes it if shown
     */
    private static void togglePopMenu(boolean flag) {
        // Opening plays the 0 to 180 rotation on the arrow, shows the pop layout and the category
        // label, animates the grid in and marks the state as open.
        if (flag) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);

            popAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing does nothing when the layout is not shown, and in that case popState keeps
            // its value.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);

                popAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);

                layoutDismissAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);

                // The pop layout is hidden, and the close area made clickable, only when the
                // grid's dismiss animation ends, so the layout stays visible while the grid
                // animates out.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {           // hide the pop layout once the grid has animated out
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState turns to 0 at once, before the dismiss animation has finished.
                popState = 0;
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Tells the optional listener that the tab is hidden; the log line appears only when the
        // base class's stat flag is on.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (statEnabled) {
            LogUtil.print("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void onInitData() {

    }

    //<editor-fold desc="setupViews">
    @Override
    protected void setupViews() {
        // Inflates the custom tab layout into the bound tab frame and keeps its CustomTabLayout
        // for getTabLayout, so tab must already be bound by onCreateView.
        View indexContent = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(indexContent);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // Needs the presenter from createPresenter; the presenter reads the views back through
        // this class's getters.
        presenter.initTitle();
        presenter.loadData();
        presenter.initTabs();
        presenter.loadFloatAd();

        linearTitleTodayRec.setOnClickListener(this);

        // The menu starts closed, and tapping viewPopClose closes it.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopMenu(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded on each tap so that togglePopMenu has a non-null rotateAnim to reset.
                rotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);

                // Toggles on popState: when the menu is closed the grid is refreshed and the menu
                // opens; when it is open the menu closes and the pager is made non-focusable.
                if (popState == 0) {
                    initPopGrid();
                    togglePopMenu(true);
                } else if (popState == 1) {
                    togglePopMenu(false);
                    viewPager.setFocusable(false);
                }
            }
        });


        // Transparent, so the layout behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The chrome client ignores progress and only forwards received titles to the default
        // handling.
        web_wg_index_effects.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }
    //</editor-fold>

    @Override
    public void createPresenter() {
        // Replaces the shared static presenter with one bound to this instance.
        presenter = new TodayNewsPresenter(this);
    }

    //<editor-fold desc="onCreateView">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by the base class; setupViews
        // relies on these fields being set.
        ButterKnife.bind(this, v);
        LogUtil.printTag("Frag_status------->", "onCreateView");
        return v;
    }
    //</editor-fold>

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    //<editor-fold desc="onAttach">
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    //</editor-fold>

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    //<editor-fold desc="findViews">
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are looked up by hand and stored in static fields rather than bound, so the
        // static methods can use them.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }
    //</editor-fold>

    @Override
    public ImageView getTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void onStartStat() {
        super.onStartStat();
        LogUtil.print("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    //<editor-fold desc="onDestroyView">
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated fields, while the static view fields keep their values.
        ButterKnife.unbind(this);
        LogUtil.printTag("Frag_status------->", "onDestroyView");
        // reset the stored category id
        CidPreference.saveCid(hostActivity.getApplicationContext(), "-1");
        // Resets the push-restore flag together with the stored category id.
        isShowing = false;
    }
    //</editor-fold>

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getPopGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;

    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;


    /**
     * Notified with true from onStartStat and with false from onFragmentPause, but only when it is
     * set.
     */
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatIndexAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener, in setupViews.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.printTag("Frag_status------->", "onResume");
    }
}
