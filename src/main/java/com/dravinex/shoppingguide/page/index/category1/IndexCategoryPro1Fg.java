/*
 * Shows a two-level category screen: a vertical tab list of top-level categories beside a vertical
 * pager whose pages hold each category's items, plus a search bar that opens the search screen.
 * Once the fragment is both visible and its view is built, lazyLoad fills the search hint from
 * shared hot-search data and, on the first load, fetches the categories from the network. Each
 * response entry becomes one tab and one page at the same index. Two listeners keep the tabs and
 * the pager in step. A loading panel and an error panel with a retry button take turns with the
 * content.
 */
package com.dravinex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.index.category.util.StringUtil;
import com.dravinex.shoppingguide.page.index.category.util.ViewSizeUtil;
import com.dravinex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dravinex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dravinex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.dravinex.shoppingguide.page.index.category1.adapter.CategoryTabAdapter;
import com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.dravinex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;
import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dravinex.shoppingguide.util.common.DisplayUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexCategoryPro1Fg extends BaseChildFragment implements
        View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.qj)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.a1j)
    TextView tvSearch;
    @Bind(R.id.nt)
    LinearLayout linearLoading;


    @Bind(R.id.le)
    LinearLayout linearCategoryBase;
    /**
     * Static, so every instance shares it with the static setupTabs. createRootView sets it and
     * onDestroyView nulls it.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * Pager adapter, created anew by each loadCategories call and filled later by updateAdapter.
     * It is static so updateAdapter can reach it.
     */
    static CategoryLevel2FgAdapter adapter;
    static FragmentActivity activity;

    /**
     * Hot-search entry shown as the search hint and passed to the search screen. loadHotSearch
     * replaces it, and a click builds a default entry here when it has no name.
     */
    Goods_Search_Hot_New hotSearch;


    /**
     * The arguments bundle is empty.
     */
    public static IndexCategoryPro1Fg newInstance() {

        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHidden() {
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, so nothing loads before the views exist or while the page is
        // hidden. createRootView sets viewPrepared and then calls this.
        if (isVisibleToUser && viewPrepared) {
            loadHotSearch();
            //加载数据
            try {
                // A null adapter means categories were never requested for this view.
                // loadCategories installs an adapter at once, so a later call here does not
                // refetch. Any exception is logged and swallowed.
                if (viewPager.getAdapter() == null) {
                    //直接加载类目
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page timers are ended only if the page was marked shown, so an end is not sent without a
        // matching start.
        if (hasBeenShown) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    protected void initViews() {


        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSearchKeyword = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // An entry with a non-empty name is passed as is. Otherwise a default entry with
                // the fixed label, type 0 and assign 1 is built and stored in hotSearch, so later
                // clicks reuse it.
                if (hotSearch != null
                        && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intentSearchKeyword.putExtras(bundle);
                LogUtil.debug("IndexCategoryPro1Fg_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexCategoryPro1Fg_intentSearchPage-intent--getName->" + hotSearch.getName());
                // Uses the static activity rather than getActivity(), so it relies on
                // createRootView having run and onDestroyView not yet.
                activity.startActivity(intentSearchKeyword);
            }
        });
        setupListeners();
    }

    /**
     * Inflates the root view and looks up the tab layout and the pager.
     */
    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up by hand rather than bound by annotation, and they
        // are stored in static fields. viewPrepared is set before lazyLoad so that its check can
        // pass when the fragment is already visible.
        rootView = inflater.inflate(R.layout.be, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.vi);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.a38);
        activity = getActivity();
        viewPrepared = true;
        lazyLoad();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated view fields. The static fields are cleared by hand so they
        // do not keep the destroyed view and activity.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        adapter = null;
        activity = null;
    }

    /**
     * 刷新加载
     */
    @Override
    public void onRefresh() {
        // Refresh always refetches, unlike lazyLoad, which loads only when the pager has no
        // adapter.
        loadCategories();
    }

    private void loadHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());

            // Starts from a fresh entry, so hotSearch is non-null afterwards. The loop keeps the
            // last entry whose assign is 1; for example, assigns 0, 1, 1 pick the third entry.
            // With no match the fresh entry stays, and the fixed label is shown if its name is
            // empty.
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearch_search : hotSearchList) {
                if (hotSearch_search.getAssign() == 1) {
                    hotSearch = hotSearch_search;
                }
            }

            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Returns true for any key other than back, and false for back.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * 设置监听事件
     */
    private void setupListeners() {
        // Selecting a tab moves the pager, and selecting a page marks the tab, so both stay at the
        // same index. This needs tabLayout and viewPager already set by createRootView.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载类目信息
     */
    private void loadCategories() {
        // The loading panel shows and the content hides until the response arrives. INVISIBLE
        // keeps the content's layout space.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> adapter_data1 = new ArrayList<>();
        // An empty adapter is set right away, so lazyLoad sees a non-null adapter and does not
        // start a second load while this one runs.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), adapter_data1);
        viewPager.setAdapter(adapter);



        // Pages are separated by an 80 dp gap, filled with a colour resource.
        viewPager.setPageMargin(DisplayUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.eq)));

        linearErrorReload.setVisibility(View.GONE);
        //加载分类类目
        Map<String, Object> maps = new HashMap<>();
        // Each parameter value goes through ParamsEncoder, and the whole map is encoded again with
        // the activity before the call.
        maps.put("r", ParamsEncoder.encode("home/agg-class"));
        maps.put("type", ParamsEncoder.encode("0"));
        // The request runs on an IO thread. The result and error callbacks run on the main thread,
        // where the view updates below are allowed.
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getCategoryPro(ParamsEncoder.encodeParams(maps, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro o) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + o.getStatus());
                        if (o != null) {
                            //一级栏目设置
                            List<ResponseCategoryPro.DataBean> data = o.getData();

                            List<CategoryLevel1> categoryLevel_data = new ArrayList<>();
                            List<CategoryLevel2Base> adapter_data = new ArrayList<>();
                            // Entry i gives tab i and page i, so tab and page positions match. A
                            // page holds, in order: a title item (type 4) if the name is
                            // non-empty, a banner item (type 2) if the banner is non-empty, then
                            // one type 1 item per sub class. For example, a name, a banner and
                            // three sub classes give five items, each with parent position i.
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(i);

                                //设置一级栏目对象
                                CategoryLevel1 categoryLevel = new CategoryLevel1();
                                categoryLevel.setC_id(dataBean.getCid());
                                categoryLevel.setTitle(dataBean.getName());
                                categoryLevel_data.add(categoryLevel);
                                //构建二级类目对象
                                String second_title = dataBean.getName();
                                List<CategoryLevel2> categoryLevel2_data;
                                // The page's id and name are set only when the entry's name is
                                // non-empty.
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                categoryLevel2_data = new ArrayList<>();
                                if (!StringUtil.isEmpty(second_title)) {
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(second_title);

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2_data.add(categoryLevel2);
                                }

                                //设置二级栏目对象
                                String billbaord_url = dataBean.getBanner();
                                if (!StringUtil.isEmpty(billbaord_url)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(billbaord_url);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2_data.add(categoryLevel2);
                                }

                                List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = dataBean
                                        .getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean categoryLevel3 : sub_class) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(categoryLevel3.getName());
                                    categoryLevel2.setPic(categoryLevel3.getIcon());
                                    categoryLevel2.setJump_type(categoryLevel3.getJump_type());
                                    categoryLevel2.setJump_value(categoryLevel3.getJump_value());
                                    categoryLevel2_data.add(categoryLevel2);
                                }
                                //设置二级类目对象
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2_data);
                                adapter_data.add(categoryLevel2Base);
                            }
                            // The content replaces the loading panel before the tabs and pages are
                            // filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            setupTabs(categoryLevel_data);
                            updateAdapter(adapter_data);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request or parsing failure shows the retry panel, and the error is
                        // logged.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });

    }

    private void showErrorReload() {
        // Does nothing once the views are unbound. The retry button reruns loadCategories, which
        // hides this panel again, and the listener is set anew on each failure.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //加载类目
                            loadCategories();
                        }
                    }
            );
        }
    }

    /**
     * Static, and uses the static tabLayout and activity. The tab adapter is a local object,
     * separate from the static pager adapter. Each tab is 45 dp tall.
     */
    public static void setupTabs(List<CategoryLevel1> list) {
        tabLayout.setTabHeight(ViewSizeUtil.dpToPx(45.0f));
        CategoryTabAdapter adapter = new CategoryTabAdapter(activity,
                list);
        tabLayout.setTabAdapter(adapter);
    }

    public static void updateAdapter(List<CategoryLevel2Base> list) {
        // Skipped when onDestroyView has already cleared the static adapter.
        if (adapter != null) {
            adapter.setData(list);
        }
    }

}
