/*
 * Runs a fixed chain of no-op hooks, so a subclass overrides only the few it needs. createView
 * calls the presenter, inflate and init hooks in a set order, binds the views with ButterKnife and
 * sets isViewCreated. Visibility is the pager's user-visible hint and the host's hidden state
 * combined: a fragment counts as shown only when both agree. Every change goes through
 * setVisibleState, which sets the flag group, calls the visible or invisible hooks, then
 * onVisibilityChanged, and, when shown, the lazy-load hooks.
 */
package com.dravinex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView makes the presenter, lets the subclass inflate its
 * view (whichever inflate hook it overrides), binds the view and runs the init hooks. Visibility
 * comes from the pager's user-visible hint and from the host showing or hiding the fragment; each
 * change sets the visibility flags, runs the visible or invisible hooks and then the lazy loads.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected View contentView;
    protected Activity mActivity;
    /**
     * Static, so it holds the activity of whichever fragment attached last.
     */
    protected static Activity hostActivity;
    protected Context context;
    protected FragmentManager fragmentManager;

    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isFragmentVisible;
    protected boolean visible;
    protected boolean hasBeenShown;
    protected boolean isPageShown;
    protected boolean isStatStarted;
    protected boolean hasLoadedOnce;
    /**
     * Set before the init hooks run, so a lazyLoad called from initViews already sees the view as
     * created.
     */
    protected boolean isViewCreated;
    protected boolean isPrepared;
    protected boolean isViewPrepared;
    protected boolean viewPrepared;
    protected boolean prepared;
    protected boolean loaded;
    protected boolean isLoaded;
    protected boolean isLazyLoaded;
    protected boolean statEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = getActivity();
        hostActivity = mActivity;
        fragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        inflateView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        createRootView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        createLayout(inflater, container, savedInstanceState);
        findViews(inflater, container, savedInstanceState);
        // A subclass may fill either rootView or contentView; ButterKnife.bind and the return
        // value both need rootView.
        if (rootView == null) {
            rootView = contentView;
        }
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initViews();
        initView();
        onInitView();
        setupViews();
        initListeners();
        initListener();
        initData();
        onInitData();
        onLoad();
        // getUserVisibleHint defaults to true, so a fragment the host adds directly is marked
        // shown here. If the pager already sent the hint, isVisible is set and this step is
        // skipped.
        if (getUserVisibleHint() && !isHidden() && !isVisible) {
            setVisibleState(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page the pager selects still counts as invisible while its host fragment is hidden.
        setVisibleState(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The mirror of setUserVisibleHint: showing the host does not make a pager page visible
        // unless that page holds the hint.
        setVisibleState(!hidden && getUserVisibleHint());
        if (hidden) {
            // onHidden runs only on hiding, after the invisible hooks.
            onHidden();
        }
    }

    /**
     * Called again even when nothing changed, so hooks may run more than once for one state.
     */
    private void setVisibleState(boolean shown) {
        isVisible = shown;
        isVisibleToUser = shown;
        isFragmentVisible = shown;
        visible = shown;
        if (shown) {
            hasBeenShown = true;
            isPageShown = true;
            isStatStarted = true;
            statEnabled = true;
            onVisible();
            onFragmentVisible();
            onPageVisible();
            onStartStat();
            onLazyStart();
        } else {
            onInvisible();
            onFragmentInvisible();
            onPageInvisible();
            onFragmentPause();
            onLazyStop();
        }
        onVisibilityChanged();
        if (shown) {
            // The lazy-load hooks run only when shown, and after the visible hooks, so they see
            // the new state.
            lazyLoad();
            loadIfReady();
            markReady();
            loadData();
            // A show that happens before the view exists does not count as a load, because these
            // flags follow isViewCreated.
            hasLoadedOnce = isViewCreated;
            isLoaded = isViewCreated;
            isLazyLoaded = isViewCreated;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a rebuilt view goes through the createView check and the lazy loads again.
        isViewCreated = false;
        isPrepared = false;
        isVisible = false;
    }

    public Context getHostContext() {
        return context;
    }

    /** A new intent that the host activity received while this fragment's tab is current. */
    public void onNewIntent(Intent intent) {
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void onInitView() {
    }

    protected void setupViews() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void onInitData() {
    }

    protected void onLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void onPageVisible() {
    }

    protected void onPageInvisible() {
    }

    protected void onVisibilityChanged() {
    }

    protected void onStartStat() {
    }

    protected void onLazyStart() {
    }

    protected void onFragmentPause() {
    }

    protected void onLazyStop() {
    }

    public void onHidden() {
    }

    protected void lazyLoad() {
    }

    protected void loadIfReady() {
    }

    protected void markReady() {
    }

    protected void loadData() {
    }
}
