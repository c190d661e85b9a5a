/*
 * Builds a two-page tab screen: a ViewPager of NineNineListFragment children, linked to a
 * CustomTabLayout that is inflated into the bound tab container. inflateLayout inflates the root
 * view and stores five floating-button views in static fields, which other classes read through
 * the static getters. createView then binds the @Bind fields. initView uses tab and viewpager, so
 * it relies on that binding having run first. The static tabVisible flag is set on lazy start and
 * cleared on lazy stop. onDestroyView unbinds the views and nulls the static views.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dravinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.ui.widget.tablayout.TabEntry;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe:九块九精选
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**【标记位】该Tab界面是否可见*/
    public static boolean tabVisible = false;

    /**
     * Read from the string array resource in initView. Indexes 0 and 1 are read directly, so the
     * array needs at least two entries or initView throws.
     */
    private String[] tabNames;
    private BaseChildFragmentAdapter pagerAdapter;

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.view_cut_line)
    View viewCutLine;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.viewpager)
    ViewPager viewpager;


    private CustomTabLayout tabLayout;
    /**
     * Holds one entry per tab name, in the same order as the adapter's pages, so tab position i
     * matches page i.
     */
    private List<TabEntry> tabEntries = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * These fields are static, so they are shared by every instance. Each inflateLayout overwrites
     * them, and the getters return null before the first inflate or after onDestroyView.
     */
    private static LinearLayout floatNumLayout,floatToTopLayout;
    private static TextView currentNumText,totalNumText;
    private static RelativeLayout floatButtonLayout;

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    @Override
    protected void onLazyStop() {
        super.onLazyStop();
        // The end log and the flag reset happen only when the base class reports a completed lazy
        // load. A stop without a prior load leaves tabVisible unchanged.
        if (isLazyLoaded) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabVisible = false;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        //构建tab布局
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The tab layout is looked up inside the container the indicator layout was just added to,
        // so the add must come first.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //初始化Fragment
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only the first two names get a child fragment, one per page.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        //初始化View和联动
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), fragmentManager);
        List<String> tabNameList = Arrays.asList(tabNames);
        //构建Adapter
        pagerAdapter.setData(tabNameList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        for (String name : tabNameList) {
            TabEntry entry = new TabEntry();
            entry.setTitle(name);
            tabEntries.add(entry);
        }
        // Runs after the adapter is set, so the tab layout is linked to a pager that already has
        // its pages.
        tabLayout.setViewPager(viewpager, tabEntries);
        // With two pages, a limit of 2 keeps the page that is not shown alive instead of
        // destroying and recreating it on every swipe.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides inflating the root, each call replaces the static float-button references with
        // views from this new root.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText =  (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText =  (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onLazyStart() {
        super.onLazyStart();
        // The flag is set before the list fragments are notified, so it already reads true during
        // that call.
        tabVisible = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.notifyTabVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the @Bind fields; the static float-button views are let go too.
        ButterKnife.unbind(this);
        // Clears the static references so they no longer point at views of the destroyed layout.
        // Callers of the getters must handle null from here on.
        floatNumLayout = floatToTopLayout = null;
        currentNumText = totalNumText = null;
        floatButtonLayout = null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
