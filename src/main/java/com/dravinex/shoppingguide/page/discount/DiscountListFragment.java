/*
 * Shows one category's goods as a vertical, pull-to-refresh list, leaving loading and display to a
 * DiscountListPresenterImpl that receives this fragment as its DiscountListView. newInstance
 * stores the category id and banner name, createLayout reads them back, and onCreateView binds the
 * views. initView sets up the list, marks the fragment prepared and calls lazyLoad. lazyLoad
 * starts the first load only while the fragment is visible and prepared and its list has no
 * adapter; later calls only update the presenter's position. After a load, visibility changes go
 * to the presenter, and the host DiscountActivity's views are reached through the activity set in
 * onAttach.
 */
package com.dravinex.shoppingguide.page.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.recycler.SpaceItemDecoration;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DiscountListView {

    @Bind(R.id.ve)
    BetterRecyclerView recyclerGoodsList;   //RecyclerView

    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;   //刷新控件

    @Bind(R.id.eh)
    ImageView imageErrorReminder;           //加载时图标

    @Bind(R.id.x_)
    TextView tvErrorReminder;               //加载时显示文字

    @Bind(R.id.ah)
    Button btnErrorReload;                  //加载失败时重新加载按钮

    @Bind(R.id.ly)
    LinearLayout linearErrorReload;         //加载失败时重新加载Linear

    @Bind(R.id.nt)
    LinearLayout linearLoading;             //加载时显示Linear

    @Bind(R.id.sy)
    RelativeLayout relativeEmptyBase;       //主图出错时显示空白底图


    /**
     * Created in initView and shared through getLayoutManager. lazyLoad reads the last visible
     * item position from it once the list has an adapter.
     */
    private LinearLayoutManager layoutManager;

    private int categoryId = -1;    //商品分类ID
    private String bannerName = ""; //上级页面名称（主页banner）

    private DiscountListPresenter presenter;//设置显示数据Presenter

    /**
     * Made with new rather than started by the system until onAttach sets the host activity, whose
     * views the getters return.
     */
    DiscountActivity activity = new DiscountActivity();

    /**
     * Static and shared by every DiscountListFragment: onPause sets 1, onResume sets 0.
     */
    public static int visibleState = 0; //当前页面状态

    //向Fragment传递参数
    public static DiscountListFragment newInstance(int categoryId, String bannerName) {
        // createLayout reads these keys back. The id is boxed into an Integer here, and getInt
        // accepts that Integer, so newInstance(7, "x") leaves categoryId at 7.
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", bannerName);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //重置数据状态
    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Skipped until isLoaded is set and the presenter exists, so a page hidden before its
        // first load sends nothing.
        if (isLoaded && presenter != null) {
            presenter.setUserVisible(false);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("DiscountListFragment_lazyLoad--isVisible-->" + isVisible);

        // isPrepared is set only in initView, so a call before initView does nothing. Every call
        // that passes this test first sends position 1 to the presenter.
        if (isVisible && isPrepared) {
            // 视图可见且已初始化时进行数据加载
            presenter.updatePosition(1);

            if (recyclerGoodsList != null) {
                // No adapter yet means the first load: init, then LOAD_FIRST. Otherwise only
                // the position is updated.
                if (recyclerGoodsList.getAdapter() == null) {
                    // With mActivity null no load starts. The next lazyLoad that still finds no
                    // adapter checks again.
                    if (mActivity != null) {
                        presenter.init();
                        presenter.loadData(DiscountListPresenter.LOAD_FIRST);
                    }
                } else {
                    // For example, with rows 0 to 9 on screen this sends 9, replacing the 1 sent
                    // above.
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void initView() {
        // RecyclerView性能优化相关设置
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));

        // Set only after the layout manager exists, so the position branch in lazyLoad can use it.
        isPrepared = true;
        lazyLoad();

        // The refresh listener is attached only after the first load request. onRefresh loads with
        // LOAD_REFRESH.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the presenter's view. lazyLoad and onRefresh call the presenter
        // without a null check, so this must have run before them.
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBannerName() {
        return bannerName;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getActivityRelativeEmpty() {
        // The host DiscountActivity's view.
        return activity.getRelativeEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the eight annotated fields from the root view returned by the base class.
        // onDestroyView undoes this.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * The cast fails with ClassCastException for any host that is not a DiscountActivity, so this
     * fragment can only be attached to that activity.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (DiscountActivity) activity;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public LinearLayout getActivityLinearLeft() {
        // Null while the host's onCreate has not filled linearLeft, which includes the time when
        // activity is still the instance made by new.
        return activity.getLinearLeft();
    }

    @Override
    public LinearLayout getActivityLinearRight() {
        return activity.getLinearRight();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Runs only after a load has happened. It tracks the page under the same fixed name as
        // DiscountActivity.onResume, logs the category and tells the presenter the page is
        // visible.
        if (isLoaded) {
            PageTrackUtil.trackPage(getContext(), "折上折");
            LogUtil.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.setUserVisible(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局
        rootView = inflater.inflate(R.layout.b_, container, false);

        //获取数据分类
        // Keys must match newInstance. These values replace the defaults -1 and empty string.
        categoryId = getArguments().getInt("cid");
        // getString reads the String that putSerializable stored. If "cBanner" is absent it
        // returns null rather than the empty default.
        bannerName = getArguments().getString("cBanner");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls all eight bound fields. A later lazyLoad then
        // finds recyclerGoodsList null and skips its load branch.
        ButterKnife.unbind(this);
    }

    /**
     * Called by mSwipeToLoadLayout only after initView has registered this listener. Unlike
     * lazyLoad, it does not check visibility.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadData(DiscountListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }
}
