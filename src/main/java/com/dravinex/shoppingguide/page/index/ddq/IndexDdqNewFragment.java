/*
 * Child page fragment that inflates a coordinator layout with an app bar header, hands its bound
 * views to a DdqPresenterImpl through the IndexDdqView getters, and starts the presenter's data
 * load once the page is both prepared and visible. inflateViews publishes the header and app bar
 * views in static fields, which the static getters return. onInitView then listens to app bar
 * offsets and marks the page prepared. Visibility changes report page start and end to analytics,
 * and onDestroyView unbinds the fields and clears the statics.
 */
package com.dravinex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.dravinex.shoppingguide.page.index.ddq.presenter.DdqPresenterImpl;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页-咚咚抢新版 Fragment
 */

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Set by createPresenter; loadIfReady dereferences it.
     */
    private DdqPresenter presenter;
    @Bind(R.id.tl)
    RelativeLayout relativeTabBac;

    @Bind(R.id.sq)
    RecyclerIndicatorView recIndicator;

    @Bind(R.id.a3u)
    HackyViewPager viewpager;

    @Bind(R.id.nt)
    LinearLayout linearLoading;

    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * Last vertical offset reported by the app bar listener: 0 when fully expanded and negative as
     * the bar collapses, e.g. -120 after it has scrolled 120 px up. Because it is static, every
     * instance shares it.
     */
    public static int scrollOffset = 0;//动态偏移量
    /**
     * These static views point at the views from the most recent inflateViews call, whichever
     * instance made it, until onDestroyView clears them. The static getters below return them.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeHeader;
    private static LinearLayout linearHeader;
    private static LinearLayout linearSubHeader;
    private static TextView tvHeaderTitle;
    private static TextView tvHeaderSubtitle;

    public static RelativeLayout getRelativeHeader() {
        return relativeHeader;
    }

    public static LinearLayout getLinearSubHeader() {
        return linearSubHeader;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearHeader() {
        return linearHeader;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void createPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    protected void loadIfReady() {
        // Both flags are required: isPrepared is set in onInitView once the views exist, and
        // isVisibleToUser comes from the base class. The adapter check limits loading to a pager
        // that has no adapter yet, so once an adapter is present, later visibility changes do not
        // load again.
        if (isVisibleToUser && isPrepared) {
            try {
                if (null == viewpager.getAdapter() && null != viewpager) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception during the load is only logged, and the page stays in whatever
                // state it was in.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        // Reports the page start under the same page name to Baidu Mobstat, to StatAgent with the
        // class's simple name prefixed, and to PageTrackUtil.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageTrackUtil.trackPage(getHostContext(), "咚咚抢");
    }

    @Override
    protected void onPageInvisible() {
        super.onPageInvisible();
        // End events go out only while the base class's isPageShown flag is true; StatAgent's end
        // call takes no page name.
        if (isPageShown) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Putting the tag in the arguments bundle under key "tag" lets it survive recreation of the
     * fragment by the framework.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInitView() {
        // appBarLayout is the static that inflateViews assigns, so inflateViews must have run
        // before this call or the dereference fails.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // The page is marked prepared only after the listener is attached, and a load is then
        // tried at once in case the page is already visible.
        isPrepared = true;
        loadIfReady();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to container here; the fragment
        // framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.bg, container, false);
        relativeHeader = (RelativeLayout) rootView.findViewById(R.id.sz);
        linearHeader = (LinearLayout) rootView.findViewById(R.id.m2);
        linearSubHeader = (LinearLayout) rootView.findViewById(R.id.m3);
        tvHeaderTitle = (TextView) rootView.findViewById(R.id.xg);
        tvHeaderSubtitle = (TextView) rootView.findViewById(R.id.xh);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b7);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.y);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder's unbind, then the static views.
        ButterKnife.unbind(this);
        relativeHeader = null;
        linearHeader = linearSubHeader = null;
        tvHeaderTitle = tvHeaderSubtitle = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }


    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;

    }

    @Override
    public FragmentManager getSupportManager() {
        // Returns the child manager, not the parent's, so fragments added through it are nested in
        // this fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
