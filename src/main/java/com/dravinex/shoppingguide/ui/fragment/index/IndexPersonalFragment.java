/*
 * Shows the personal page: it binds a set of menu rows and text views, routes taps on the rows to
 * a presenter, and acts as the presenter's PersonalView. initPresenter creates the presenter with
 * this fragment as its view. createView inflates the layout through the base class and binds the
 * fields, and initView registers click listeners and then tries loadData. loadData asks the
 * presenter for personal info only when the base class's visibility flag and isViewCreated are
 * both true. The presenter reaches the bound text views and layouts through the getter methods.
 * onClick maps each row id to a presenter call.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.dravinex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.dravinex.shoppingguide.ui.fragment.view.PersonalView;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * describe: 我的
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    /**
     * Assigned in initPresenter, so any call on it before that point throws a
     * NullPointerException.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;

    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;

    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;

    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;

    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;

    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;

    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;

    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * 屏蔽back功能实现：back键返回false，其他键返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code is checked. For example, KEYCODE_BACK gives false and any other code
        // gives true, whatever the event holds.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    public static IndexPersonalFragment newInstance(String title) {
        // The title is stored under the key "tag" in the arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Both flags must be true. Calling this before initView, or while the page is hidden, does
        // nothing.
        if (isVisibleToUser && isViewCreated) {
            presenter.loadPersonalInfo();
        }
    }

    @Override
    protected void initView() {
        // The logo, the text views and the version row get no listener, so onClick only ever sees
        // these eleven ids.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag must be set before loadData runs, or the guard in loadData would skip the first
        // load.
        isViewCreated = true;
        loadData();
    }


    @Override
    public void initPresenter() {
        // The fragment passes itself, so the presenter talks back through the PersonalView getters
        // below.
        presenter = new PersonalPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the view, so the fields are set before
        // initView touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeText() {
        // Returns the bound field, which is null after onDestroyView has unbound the views.
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindText() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationText() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field, so the getters return null from here until the view is bound
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Rows under "personal" call toPage with a page code, the four shopping rows call
        // toShopping with a code, and clear-cache, share and update call their own presenter
        // methods. Any other id falls through with no action.
        switch (v.getId()) {
            /*我的足迹*/
            case R.id.linear_personal_foot:
                presenter.toPage(20005);
                break;
            /*意见反馈*/
            case R.id.linear_personal_suggestion:
                presenter.toPage(20006);
                break;
            /*客服*/
            case R.id.linear_personal_service:
                presenter.toPage(20007);
                break;
            /*清理缓存*/
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            /*去分享*/
            case R.id.linear_personal_share:
                presenter.share();
                break;
            /*检查更新*/
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            /*关于我们*/
            case R.id.linear_personal_about_us:
                presenter.toPage(20008);
                break;
            /*购物-我的订单*/
            case R.id.linear_to_myorder:
                presenter.toShopping(30002);
                break;
            /*购物-我的购物车*/
            case R.id.linear_to_mycar:
                presenter.toShopping(30001);
                break;
            /*购物-物流跟踪*/
            case R.id.linear_to_logistics:
                presenter.toShopping(30003);
                break;
            /*购物-我的售后*/
            case R.id.linear_to_after_sale:
                presenter.toShopping(30004);
                break;

        }
    }
}
