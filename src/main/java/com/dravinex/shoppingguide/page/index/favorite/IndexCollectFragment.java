/*
 * Shows the user's favourites list as a child page and passes the list logic to a presenter.
 * ButterKnife fills the view fields in onCreateView, and the CollectView getters expose them to
 * the presenter made in initPresenter, which drives the checkboxes, counts and the loading, error
 * and not-logged-in panels. initData wires pull-to-refresh, sets the title, prepares the presenter
 * and sends it one action code; onResume, onVisible and onRefresh all send a second, shared action
 * code. The first time the page is visible, a logged-out user is sent to the login screen.
 */
package com.dravinex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.favorite.CollectView;
import com.dravinex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.dravinex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.dravinex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.common.LoginUtil;
import rx.subscriptions.CompositeSubscription;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    /**
     * initData replaces the default; onVisible passes the current value to page tracking, so
     * tracking reports the default if onVisible runs before initData.
     */
    private String title = "Title";
    /**
     * Set on the first check whatever the login result, so the login screen is started at most
     * once per fragment instance.
     */
    private boolean loginChecked = false;
    @Bind(R.id.xw)
    TextView tvGoodsListTitle;
    @Bind(R.id.nq)
    LinearLayout linearRightBack;

    @Bind(R.id.lj)
    LinearLayout linear_collect_manage;
    @Bind(R.id.wp)
    TextView tv_collect_manage;
    //失效商品
    @Bind(R.id.n_)
    LinearLayout linear_invalid_base;
    @Bind(R.id.na)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.ax)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.wo)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.wl)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.wn)
    TextView tv_collect_invalid_num;
    @Bind(R.id.wm)
    TextView tv_collect_invalid_bracket2;
    //全部
    @Bind(R.id.l9)
    LinearLayout linear_all_base;
    @Bind(R.id.l_)
    LinearLayout linear_all_cbx;
    @Bind(R.id.aw)
    CheckBox checkbox_collect_all;
    @Bind(R.id.wk)
    TextView tv_collect_all_remind;
    @Bind(R.id.wh)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.wj)
    TextView tv_collect_all_num;
    @Bind(R.id.wi)
    TextView tv_collect_all_bracket2;
    //删除提示区域
    @Bind(R.id.li)
    LinearLayout linear_collect_delete;

    @Bind(R.id.ve)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.sz)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.m2)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.xg)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.xh)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.m3)
    LinearLayout linearFloatBtnToTop;


    //page_error
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    //page_loading
    @Bind(R.id.nt)
    LinearLayout linearLoading;
    @Bind(R.id.br)
    TextView tvLoadingMessage;

    @Bind(R.id.o1)
    LinearLayout linear_not_login;
    @Bind(R.id.am)
    TextView btn_to_login;


    protected CompositeSubscription helper;

    /**
     * Created in initPresenter with this fragment as its view; every method here that calls
     * prepare or doAction needs initPresenter to have run first, otherwise it throws
     * NullPointerException.
     */
    private CollectPresenter presenter;

    /**
     * Example: a logged-out user opening the page starts UserLoginActivity and sets loginChecked;
     * later visits skip the check, so a user who comes back still logged out is not redirected
     * from here again.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                /* 未登录跳转登录界面 */
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked=true;
            }else {
                loginChecked=true;
            }
        }
    }

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static IndexCollectFragment newInstance(String tag) {
        // The tag goes into the arguments bundle rather than a field, so it is kept when the
        // system re-creates the fragment with its no-argument constructor.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the base class marks the page as visible, so resuming a hidden page
        // sends no request.
        if (visible) {
            presenter.doAction(70001);
        }
        LogUtil.debug("IndexCollectFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getCollectManageView() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCheckBoxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public TextView getAllBracket1View() {
        return tv_collect_all_bracket1;
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    protected void markReady() {
        // loaded is set at most once, and only after initData has set prepared, so calling
        // markReady earlier leaves the fragment unloaded.
        if (!loaded && prepared) {
            try {
                loaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public TextView getAllBracket2View() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Reloads first, then runs the one-time login check and tracks the page under the current
        // title; the reload is sent even for a logged-out user who is about to be sent to login.
        if (visible) {
            presenter.doAction(70001);
            LogUtil.debug("IndexCollectFragment-onVisible->");
            checkLogin();
            PageTrackUtil.trackPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visible) {
            LogUtil.debug("IndexCollectFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view comes from the base class; binding has to follow it, because the finder
        // searches this returned view for every id.
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Set before the markReady call at the end of this method, which needs it to mark the
        // fragment loaded.
        prepared = true;

        // Dereferences bound views, so ButterKnife.bind must have run first; from then on a pull
        // gesture calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        presenter.prepare();
        presenter.doAction(70002);
        markReady();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the view is not added to container here; a new
        // CompositeSubscription is made each time the content view is created.
        contentView = inflater.inflate(R.layout.bf, container, false);

        helper = new CompositeSubscription();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears every bound view field, so callbacks that arrive after this point see null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.doAction(70001);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexCollectFragment-onPause->");
    }

    @Override
    public TextView getInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1View() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracket2View() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCheckBoxLayout() {
        return linear_all_cbx;
    }
}
