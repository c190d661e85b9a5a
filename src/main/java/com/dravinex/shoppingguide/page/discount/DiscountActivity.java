/*
 * Shows a titled page with a custom tab strip and a pager, and hands pager setup to a
 * DiscountPresenterImpl. The tab strip is built by inflating a layout into the bound tab
 * container, and the title comes from the "intent_title" extra. The activity gives its pager, its
 * tab strip and itself to the presenter through DiscountActivityView. It gives three more views to
 * DiscountListFragment through public getters. The back view finishes the page, and each resume
 * records a page visit under a fixed name.
 */
package com.dravinex.shoppingguide.page.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountPresenter;
import com.dravinex.shoppingguide.page.discount.presenter.DiscountPresenterImpl;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dravinex.shoppingguide.util.PageTrackUtil;

public class DiscountActivity extends BaseActivity implements DiscountActivityView {

    @Bind(R.id.nq)                  //标题栏返回按钮
            LinearLayout linear_left_back;
    @Bind(R.id.a25)                 //标题
            TextView tv_title;
    @Bind(R.id.gd)
    ImageView img_title;
    /**
     * Starts as "Title" and is replaced in initViews by the "intent_title" extra, which is also
     * shown in tv_title.
     */
    private String title = "Title";    //传递过来的名称
    @Bind(R.id.vf)
    FrameLayout tab;                //TabLayout容器
    private CustomTabLayout tabLayout;
    /**
     * Public and looked up in onCreate. getViewPager returns it.
     */
    public HackyViewPager viewPager;
    private DiscountPresenter presenter;

    /**
     * This activity's own views, found in onCreate; its list fragments read them through the
     * getters.
     */
    private TextView tvTabLeft;
    private TextView tvTabRight;
    private LinearLayout linearLeft;
    private LinearLayout linearRight;
    private RelativeLayout relativeEmpty;

    /**
     * The view from this activity's onCreate, or null before it has run.
     */
    public RelativeLayout getRelativeEmpty() {
        return relativeEmpty;
    }

    /**
     * Like getRelativeEmpty, this is null until onCreate has looked it up. DiscountListFragment
     * reaches it through getActivityLinearLeft.
     */
    public LinearLayout getLinearLeft() {
        return linearLeft;
    }

    public LinearLayout getLinearRight() {
        return linearRight;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //初始化TabLayout
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.gk, tab, false));
        // The inflate call passes attachToRoot false, so tab only supplies layout parameters, and
        // the addView before this puts the strip into tab. The cast needs the view under this id
        // in the inflated layout to be a CustomTabLayout. If the id is missing, tabLayout is null
        // and the next line fails.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.bt);
        tabLayout.setTabTextSize(15f, 15f);

        //获取Title名称
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);

        //初始化ViewPager
        presenter.initViewPager();
        //返回按钮设置
        linear_left_back.setOnClickListener(this);
    }

    /**
     * Only finishes the activity. onClick calls it for the back view.
     */
    public void close() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Only the back view's id is handled. linear_left_back is the one view that initViews gives
     * this listener, and any other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nq:
                close();
                break;
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are assigned after super.onCreate returns. Anything reading them during
        // super.onCreate sees null.
        viewPager = (HackyViewPager) findViewById(R.id.a3u);
        tvTabLeft = (TextView) findViewById(R.id.xg);
        tvTabRight = (TextView) findViewById(R.id.xh);
        linearLeft = (LinearLayout) findViewById(R.id.m2);
        linearRight = (LinearLayout) findViewById(R.id.m3);
        relativeEmpty = (RelativeLayout) findViewById(R.id.sz);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    /**
     * Creates the presenter with this activity as its view. initViews calls
     * presenter.initViewPager, so this must have run before it.
     */
    @Override
    public void initPresenter() {
        presenter = new DiscountPresenterImpl(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Records a visit on every resume, including returns from other screens. DiscountListFragment
     * records the same name when its page becomes visible after loading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageTrackUtil.trackPage(getApplicationContext(),"折上折");
    }

    /**
     * Null until initViews has inflated the tab strip.
     */
    @Override
    public CustomTabLayout getTabLayout(){
        return tabLayout;
    }
}
