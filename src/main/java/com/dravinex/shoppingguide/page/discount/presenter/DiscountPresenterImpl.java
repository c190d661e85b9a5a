/*
 * Starts when initViewPager runs: it looks up the pager and the empty-state panel, wires the
 * panel's tap to a retry, and fires the first load. loadCategories sends one category request and
 * delivers the answer on the main thread. On success, showCategories builds the pages, selects the
 * requested one and binds the tab strip. viewPager and relativeEmpty are shared by every step and
 * set only in initViewPager, so loadCategories and showCategories must not run before it.
 */
package com.dravinex.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.discount.DiscountActivityView;
import com.dravinex.shoppingguide.page.discount.DiscountListFragment;
import com.dravinex.shoppingguide.page.discount.bean.ResponseDiscountCategory;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the discount categories from the server, then fills the pager with a DiscountListFragment
 * per category and binds the tab strip to it. The tab of the intent's "intent_cid" (if any) is
 * selected first. If the categories can't be loaded, the page's panel sz shows; a tap retries.
 */
public class DiscountPresenterImpl implements DiscountPresenter {

    /**
     * Holds the activity view for the presenter's whole life; every step reaches the activity
     * through it.
     */
    private final DiscountActivityView view;
    /**
     * Null until initViewPager; showCategories sets its adapter.
     */
    private HackyViewPager viewPager;
    /**
     * The retry panel; hidden at the start of each load and shown on failure.
     */
    private View relativeEmpty;

    public DiscountPresenterImpl(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        BaseActivity activity = view.getBaseActivity();
        // Called from BaseActivity.onCreate, before DiscountActivity sets its viewPager
        // and relativeEmpty, so both are looked up here.
        viewPager = (HackyViewPager) activity.findViewById(R.id.a3u);
        relativeEmpty = activity.findViewById(R.id.sz);
        // A tap on the failure panel repeats the whole request, not just a redraw.
        relativeEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        final BaseActivity activity = view.getBaseActivity();
        // Hidden before each attempt so that a retry which succeeds leaves the panel off.
        relativeEmpty.setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        // The server route is encoded and sent under the key "r" of the parameter map.
        maps.put("r", ParamsEncoder.encode("discount/categories"));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getDiscountCategories(ParamsEncoder.encodeParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDiscountCategory>() {
                    @Override
                    public void call(ResponseDiscountCategory o) {
                        // If the activity is closing when the answer arrives, no pages are built.
                        if (!activity.isFinishing()) {
                            showCategories(activity, o.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("DiscountPresenterImpl-loadCategories-->" + e);
                        // The page shows the retry panel; the pager keeps whatever adapter it had.
                        relativeEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showCategories(BaseActivity activity, final List<ResponseDiscountCategory.Category> categories) {
        // FragmentPagerAdapter asks getItem only for positions it has no fragment for yet, so each
        // category's list page is created once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ResponseDiscountCategory.Category category = categories.get(position);
                return DiscountListFragment.newInstance(category.getCid(), category.getBanner());
            }

            @Override
            public int getCount() {
                // The page count is the size of the server's list; an empty list gives a pager
                // with no pages.
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // With no "intent_cid" extra, cid is null, nothing matches and the pager stays on page 0.
        // For example, cid "12" and a category whose getCid() is 12 give String.valueOf(12) =
        // "12", a match, and that page is selected without animation. The loop does not stop at a
        // match, so with duplicate cids the last one wins.
        String cid = activity.getIntent().getStringExtra("intent_cid");
        for (int i = 0; i < categories.size(); i++) {
            if (String.valueOf(categories.get(i).getCid()).equals(cid)) {
                viewPager.setCurrentItem(i, false);
            }
        }
        // The tab strip is bound after the adapter and the starting page are set on the pager.
        view.getTabLayout().setViewPager(viewPager);
    }
}
