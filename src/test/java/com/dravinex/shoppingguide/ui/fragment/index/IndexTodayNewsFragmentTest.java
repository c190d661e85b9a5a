/*
 * Robolectric tests that host IndexTodayNewsFragment alone in a plain FragmentActivity, against a
 * StubServer, and check its title bar, category tabs, category pop-up, search entry, reload after
 * a failed first load, and the jump to a pushed category. host adds the fragment with commitNow,
 * so its views can be looked up as soon as the method returns. It then waits until the ViewPager
 * has an adapter before any test reads the tabs. tearDown resets the static
 * IndexActivity.isFromPush, which one test sets and which would otherwise outlive that test.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.cache.prefs.CidPreference;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** The older today page, hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    /**
     * Reassigned by the reload test after it restarts the server, so tearDown stops the one that
     * is running.
     */
    private StubServer server;
    private FragmentActivity activity;
    private View root;
    private ViewPager pager;

    @Before
    public void setUp() {
        server = Stub.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // isFromPush is static and so survives between tests in one process; left true, it would
        // make later tests jump to a pushed category.
        IndexActivity.isFromPush = false;
    }

    private void host() {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexTodayNewsFragment.newInstance("today")).commitNow();
        root = activity.findViewById(android.R.id.content);
        pager = (ViewPager) root.findViewById(R.id.viewpager);
        Stub.waitFor(() -> pager.getAdapter() != null);
    }

    @Test
    public void titleTabsPopGridAndSearch() {
        host();
        TextView hint = (TextView) root.findViewById(R.id.tv_title_today_hot_search_desc);
        // The hint arrives from the server asynchronously; contentEquals compares the CharSequence
        // directly, with no toString.
        Stub.waitFor(() -> "耳机".contentEquals(hint.getText()));
        assertTrue(Stub.shownTexts(root.findViewById(R.id.linear_title_today_new)).contains("购物指南"));
        assertNotNull(((ImageView) root.findViewById(R.id.image_title_today_logo)).getDrawable());
        assertNotNull(shadowOf((WebView) root.findViewById(R.id.web_wg_index_effects)).getWebChromeClient());
        // The tabs must show the categories in the server's order, four of them, which the grid
        // count below also expects.
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码"), Stub.shownTexts(root.findViewById(R.id.tab)));

        View pop = root.findViewById(R.id.layout_today_pop);
        GridView grid = (GridView) root.findViewById(R.id.grid_today_deploy_pop);
        root.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(4, grid.getAdapter().getCount());
        // A null view with position 3 and id 3 picks the fourth category, "数码". The pager moves at
        // once, but the pop-up hides later, hence the wait that follows.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        Stub.waitFor(() -> pop.getVisibility() == View.GONE);

        root.findViewById(R.id.linear_title_search_rec).performClick();
        // The intent is read without waiting, so the search entry must start
        // GoodsSearchProActivity within the click itself.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void reloadAfterAFailedFirstLoadLoadsTheTabsTheHintAndTheFloatAd() {
        // Stopping the server before the fragment is added makes the first load fail, which must
        // bring up the error view with its reload button.
        server.stop();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexTodayNewsFragment.newInstance("today")).commitNow();
        View error = activity.findViewById(R.id.linear_error_reload);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Assigned back to the field so that tearDown stops this second server.
        server = Stub.start();
        error.findViewById(R.id.btn_error_reload).performClick();
        TextView hint = (TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // One reload click must bring all three back: the pager's adapter, the "耳机" hint and the
        // floating ad.
        Stub.waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null
                && "耳机".contentEquals(hint.getText()) && activity.findViewById(R.id.drag_float_view_index_ad).isShown());
    }

    @Test
    public void aPushMovesToThePushedCategorysPage() {
        IndexActivity.isFromPush = true;
        // The saved cid "food" is expected to land on item 2, the third tab ("美食" in the order
        // checked by the first test).
        CidPreference.saveCid(activity, "food");
        host();
        Stub.waitFor(() -> pager.getCurrentItem() == 2);
        // The fragment must clear the flag once it has moved, so a later visit does not jump
        // again.
        assertFalse(IndexActivity.isFromPush);
    }
}
