/*
 * Search screen that holds the bound views and hands them to a SearchPresenter through the
 * SearchView getters, asking the presenter to refresh, load word lists and search. Views are bound
 * in onCreateView and unbound in onDestroyView. The presenter is created in initPresenter and then
 * used on every resume, in the one-time lazyLoad and in searchByKeyword. Page visibility and pause
 * are reported to StatAgent.
 */
package com.dravinex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.search.presenter.SearchPresenter;
import com.dravinex.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.ui.widget.CleanableEditText;
import com.dravinex.shoppingguide.util.input.KeyboardUtils;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {

    /**
     * Simple class name, passed to StatAgent.onPageEnd as the page name when the fragment pauses.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.nq)
    LinearLayout linear_left_back;
    @Bind(R.id.ps)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.cr)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.pt)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.a1j)
    TextView tvSearchKeyword;
    @Bind(R.id.pk)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.kt)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.rh)
    ListView list_relative_search_word;
    @Bind(R.id.uh)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.n6)
    LinearLayout linearHotList;
    @Bind(R.id.a1i)
    TextView tvSearchHot;
    @Bind(R.id.di)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.lg)
    LinearLayout linearCategoryList;
    @Bind(R.id.a1g)
    TextView tvSearchCategory;
    @Bind(R.id.dg)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.mx)
    LinearLayout linearHistoryList;
    @Bind(R.id.a1h)
    TextView tvSearchHistory;
    @Bind(R.id.dh)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.lh)
    LinearLayout linearClearHistory;

    /**
     * Only assigned in initPresenter, so that has to have run before onResume or lazyLoad call
     * into it.
     */
    private SearchPresenter presenter;

    /**
     * Set after the first lazy load has run, and nothing here resets it, so history, hot and
     * category words load at most once per fragment instance.
     */
    private boolean dataLoaded = false;

    /**
     * The tag goes into the arguments bundle under the key "category_tag" rather than into a
     * field, so it survives the framework recreating the fragment.
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    protected void onVisibilityChanged() {
        super.onVisibilityChanged();
        // Only a switch to visible is reported; the page end is reported from onPause instead.
        if (isFragmentVisible) {
            StatAgent.onPageVisible();
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs the view created, isViewPrepared set by initListener, and no earlier load.
        // Otherwise it returns at once, so repeated calls are harmless.
        if (!isViewCreated || !isViewPrepared
                || dataLoaded) {
            return;
        }

        presenter.loadSearchHistory();
        presenter.loadHotAndCategory();
        dataLoaded = true;
    }

    @Override
    protected void initListener() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    // The null check covers a click that arrives after unbind has cleared the
                    // field, before the host activity is finished.
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // isViewPrepared is one of the flags lazyLoad requires, so the load is attempted right
        // after it is set.
        this.isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        // Returns an empty string once the view is unbound. The text is trimmed, so "  tea " gives
        // "tea" and whitespace-only input gives an empty string.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getIntentData() {
        // Returns the host activity's intent, not this fragment's arguments, so the category_tag
        // set in newInstance is not part of it.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has produced the view, so the @Bind fields stay null until
        // this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSearchWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatAgent.onPageEnd(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds rootView to the container
        // itself, and attaching it here as well would give it two parents.
        rootView = inflater.inflate(R.layout.bs, container, false);
    }

    /**
     * Puts the keyword into the search box and starts a search with it.
     */
    @Override
    public void searchByKeyword(String keyword) {
        // Null and empty keywords are ignored, so nothing is shown or searched.
        if (null != keyword && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
            // Wraps the keyword as a search-word record with act 1 and the keyword as both name
            // and description, which is what searchGoods receives.
            goodsSearchHot.setAct(1);
            goodsSearchHot.setName(keyword);
            goodsSearchHot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, for example at position 3 for "tea", so
            // further typing appends.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.searchGoods(goodsSearchHot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and sets every bound field to null, so getters such as
        // getEditText return null until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
