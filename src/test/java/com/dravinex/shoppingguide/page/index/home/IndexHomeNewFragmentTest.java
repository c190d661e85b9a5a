/*
 * Drives the home tab of IndexActivity end to end under Robolectric, against a StubServer that is
 * started before each test and stopped after it. Each test calls start() or openHome() to build
 * the activity and capture the home fragment, its root view and its pager. openHome also waits
 * until the first page's feed holds items. The helpers feed(), page() and keyword() reach into the
 * pager's pages and into the intents the activity starts, so the tests assert on what a user would
 * see and on where a tap leads.
 */
package com.dravinex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** The home tab, as a user reaches it from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    /**
     * The server field is reassigned inside tests that stop and restart the server, so tearDown
     * always stops whichever instance is current.
     */
    private StubServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexHomeNewFragment home;
    private View root;
    private HackyViewPager pager;

    @Before
    public void setUp() {
        server = Stub.start();
        // HomeDataHolder.hotSearchList is static; resetting it keeps hot words left by an earlier
        // test from satisfying the size checks of 5 made here.
        HomeDataHolder.hotSearchList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        // setup() runs the activity through create, start and resume, so the home tab fragment
        // already has a view when it is read on the next lines.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        home = (IndexHomeNewFragment) activity.getTabFragment(IndexActivity.TAB_HOME);
        root = home.getView();
        pager = (HackyViewPager) root.findViewById(R.id.viewpager);
    }

    private void openHome() {
        start();
        // The && short-circuits in order, so feed() runs only once the pager has an adapter,
        // because page() casts and dereferences that adapter.
        Stub.waitFor(() -> pager.getAdapter() != null && feed().getAdapter() != null && feed().getAdapter().getItemCount() > 0);
    }

    private RecyclerView feed() {
        View page = page(0).getView();
        // Until page 0 has built its view, this returns a fresh RecyclerView with no adapter, so a
        // wait on feed().getAdapter() keeps polling instead of throwing a NullPointerException.
        return page == null ? new RecyclerView(activity) : (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private android.support.v4.app.Fragment page(int i) {
        // The tests read views from the fragment returned here, so they rely on getItem handing
        // back the fragment the pager actually shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private Intent nextStarted() {
        // Robolectric hands back the oldest started intent not yet read and removes it, or null
        // when none is left; the push test relies on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String keyword(Intent intent) {
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        // The keyword is carried as a serialized Goods_Search_Hot_New under
        // "intent_search_data_from"; an extra of another type fails here with a
        // ClassCastException.
        return ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName();
    }

    /**
     * The strip shows the server's four tabs in order, with a pick fragment first and a web column
     * fourth. Tapping "美食" moves the pager to index 2 and dims the fixed label to white_70;
     * tapping the fixed base returns to index 0 and restores full white.
     */
    @Test
    public void tabsFromTheServerFillTheStripAndThePagerAndTheFixedLabelGoesToThePickPage() {
        openHome();
        View strip = root.findViewById(R.id.index_home_custom_tab);
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码"), Stub.shownTexts(strip));
        assertTrue(page(0) instanceof HomePickNewFragment);
        assertTrue(page(3) instanceof HomeWebColumnFragment);

        TextView label = (TextView) root.findViewById(R.id.tv_index_home_pick_fixation);
        Stub.findText(strip, "美食").performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white_70), label.getCurrentTextColor());
        root.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white), label.getCurrentTextColor());
    }

    /**
     * FragmentPagerAdapter detaches pages outside the offscreen limit and destroys their views.
     * Going 3 → 0 → 3 therefore checks that the recreated pick feed shows its items again and the
     * recreated web column reloads its address.
     */
    @Test
    public void pagesShownAgainAfterAFarPageShowTheirContent() {
        openHome();
        View strip = root.findViewById(R.id.index_home_custom_tab);
        // The web column's address is the stub server's base URL plus "page/digital", so it
        // follows whatever port the server took.
        String address = server.baseUrl() + "page/digital";
        Stub.findText(strip, "数码").performClick();
        Stub.draw(activity);
        root.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        Stub.draw(activity);
        // Ten is the feed's first page; the paging test shows it growing to 20 and then 22.
        assertEquals(10, feed().getAdapter().getItemCount());
        Stub.findText(strip, "数码").performClick();
        Stub.draw(activity);
        assertEquals(address, shadowOf((WebView) page(3).getView().findViewById(R.id.swipe_target)).getLastLoadedUrl());
    }

    /**
     * The pop grid mirrors the four tabs, and choosing item 3 moves the pager there and clears the
     * static flag categoryPopShown. The loop then closes the pop twice, once with the close view
     * and once with the pop base itself.
     */
    @Test
    public void categoryPopListsTheTabsMovesThePagerAndClosesEveryWay() {
        openHome();
        View open = root.findViewById(R.id.linear_index_home_category_pick_open);
        View pop = root.findViewById(R.id.index_home_category_pop_base);
        GridView grid = (GridView) root.findViewById(R.id.index_home_grid_pop_category);

        open.performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("数码", grid.getAdapter().getItem(3));
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryPopShown);

        for (View closer : new View[]{root.findViewById(R.id.index_home_v_pop_close), pop}) {
            open.performClick();
            assertTrue(IndexHomeNewFragment.categoryPopShown);
            closer.performClick();
            assertFalse(IndexHomeNewFragment.categoryPopShown);
            // The flag is asserted at once, but the visibility is waited for before the next round
            // reopens the pop.
            Stub.waitFor(() -> pop.getVisibility() == View.GONE);
        }

        // The back key closes the pop; once it is closed, back leaves the app.
        open.performClick();
        // A true result means the back key was consumed by closing the pop rather than leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryPopShown);
        Stub.waitFor(() -> pop.getVisibility() == View.GONE);
        // A full down and up pair is sent because the platform's default back handling in Activity
        // acts on the key-up of a tracked key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * The recommended word arrives after the tab shows, so the test waits for it; the five hot
     * words land in HomeDataHolder, and tapping the box opens the search page with that word as
     * its keyword.
     */
    @Test
    public void searchBoxShowsTheServersWordAndOpensTheSearchPage() {
        openHome();
        TextView word = (TextView) root.findViewById(R.id.tv_index_home_search_recommend);
        Stub.waitFor(() -> "耳机".contentEquals(word.getText()));
        assertEquals(5, HomeDataHolder.hotSearchList.size());
        root.findViewById(R.id.linear_index_home_search_base).performClick();
        assertEquals("耳机", keyword(nextStarted()));
    }

    /**
     * Once the float ad is visible, tapping its image starts the search page for "零食", and its
     * close control hides the whole float base at once.
     */
    @Test
    public void floatAdShowsItsPictureFollowsItsJumpAndCloses() {
        openHome();
        View floatBase = root.findViewById(R.id.linear_float_base);
        Stub.waitFor(() -> floatBase.getVisibility() == View.VISIBLE);
        root.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals("零食", keyword(nextStarted()));
        root.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatBase.getVisibility());
    }

    /**
     * The draggable ad is hidden on a web tab and shown again on the pick page. Scrolling to item
     * 9 loads the second page of 20. The extra one-pixel scroll fires the scroll listener, so the
     * float button shows the position, "/20" and "顶部"; back-to-top returns to item 0 and removes
     * "顶部".
     */
    @Test
    public void pickPageFloatsTheAdAfterAWebTabThePositionAndBackToTop() {
        openHome();
        View ad = root.findViewById(R.id.drag_float_view_index_ad);
        Stub.waitFor(() -> root.findViewById(R.id.linear_float_base).isShown());
        Stub.findText(root.findViewById(R.id.index_home_custom_tab), "女装").performClick();
        Stub.draw(activity);
        assertEquals(View.GONE, ad.getVisibility());
        root.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        Stub.draw(activity);
        assertEquals(View.VISIBLE, ad.getVisibility());

        RecyclerView list = feed();
        list.scrollToPosition(9);
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 1);
        // A staggered grid returns one last position per span, and the max over indices 0 and 1
        // assumes two columns; for example, last positions 8 and 9 give "10".
        int[] last = ((StaggeredGridLayoutManager) list.getLayoutManager()).findLastVisibleItemPositions(null);
        View button = root.findViewById(R.id.relative_float_btn);
        assertEquals(Arrays.asList(Math.max(last[0], last[1]) + 1 + "", "/20", "顶部"), Stub.shownTexts(button));
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        Stub.draw(activity);
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
        assertNull(Stub.findText(button, "顶部"));
    }

    /**
     * The extras mimic a push: INTENT_FROM_TYPE "push" plus an IntentDataBean with type and URL.
     * newIntent delivers them to the running activity rather than building a new one.
     */
    private void push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        controller.newIntent(new Intent(activity, IndexActivity.class)
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
    }

    @Test
    public void pushOpensAnAddressOrLetsThePickPageFollowTheJump() {
        openHome();
        push(6, "https://shop.example/sale");
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example/sale", web.getDataString());

        pager.setCurrentItem(2);
        push(13, "app://search?keyword=衬衫");
        assertEquals(0, pager.getCurrentItem());
        assertEquals("衬衫", keyword(nextStarted()));

        push(13, "app://nowhere?x=1");
        assertNull(nextStarted());
    }

    @Test
    public void pickFeedPagesOnScrollAndPullToRefreshReloadsHomeAndTheActivity() {
        // A second pick column: each pick page loads and refreshes through its own presenter.
        JsonObject tab = new JsonObject();
        tab.addProperty("name", "新品");
        tab.addProperty("type", "pick");
        // The tab is added to the stub's "home_tabs" data before openHome, so the app sees five
        // tabs on its first load.
        server.data.getAsJsonArray("home_tabs").add(tab);
        openHome();
        RecyclerView list = feed();
        // Paging runs in steps of 10: reaching item 9 brings 20, reaching 19 brings 22, and
        // reaching 21 brings nothing more, as the count is rechecked after a wait whose condition
        // already holds.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // 22 goods have not ended: the third page holds the last two, and no page follows.
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        Stub.waitFor(() -> true);
        assertEquals(22, list.getAdapter().getItemCount());

        // The hot list is emptied first, so reaching size 5 again proves the refresh reloaded the
        // home data as well as the feed.
        HomeDataHolder.hotSearchList = new ArrayList<>();
        ((HomePickNewFragment) page(0)).onRefresh();
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 10 && HomeDataHolder.hotSearchList.size() == 5);
        // After the refresh, the view linear_index_home_not_sign_base is expected to be visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
    }

    /**
     * With the server down before start, the home error panel appears. Its settings button opens
     * ACTION_WIRELESS_SETTINGS, and after a restart its reload button brings back the feed, the
     * search word and the float base. The pick page then shows and clears its own panel the same
     * way.
     */
    @Test
    public void serverDownShowsTheReloadPanelsWhoseButtonsReload() {
        server.stop();
        start();
        View error = home.getErrorReloadView();
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        // The new server is stored in the field so tearDown stops it.
        server = Stub.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        Stub.waitFor(() -> pager.getAdapter() != null && feed().getAdapter() != null && feed().getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, error.getVisibility());
        TextView word = (TextView) root.findViewById(R.id.tv_index_home_search_recommend);
        Stub.waitFor(() -> "耳机".contentEquals(word.getText()) && root.findViewById(R.id.linear_float_base).isShown());

        // The pick page's own panel: a refresh that fails, then its button.
        server.stop();
        ((HomePickNewFragment) page(0)).onRefresh();
        View pickError = page(0).getView().findViewById(R.id.linear_net_error_reload);
        Stub.waitFor(() -> pickError.getVisibility() == View.VISIBLE);
        server = Stub.start();
        pickError.findViewById(R.id.btn_net_error_reload).performClick();
        Stub.waitFor(() -> pickError.getVisibility() == View.GONE);
        assertEquals(10, feed().getAdapter().getItemCount());
    }

    /**
     * performSuccessfulPageLoadClientCallbacks runs the WebViewClient's page callbacks, so the
     * loading view can hide. Loading about:blank before each refresh or reload proves they load
     * the column's own address again, not the WebView's current URL.
     */
    @Test
    public void webColumnLoadsItsPageRefreshesAndReloadsAfterAnError() {
        openHome();
        WebView web = (WebView) page(1).getView().findViewById(R.id.swipe_target);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        Stub.findText(root.findViewById(R.id.index_home_custom_tab), "女装").performClick();
        String address = server.baseUrl() + "page/women";
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        View loading = page(1).getView().findViewById(R.id.linear_loading);
        Stub.waitFor(() -> loading.getVisibility() == View.GONE);

        web.loadUrl("about:blank");
        ((HomeWebColumnFragment) page(1)).onRefresh();
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        // Feeding an error straight to the WebViewClient shows the column's reload panel, which
        // its button hides again while reloading the address.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", address);
        View error = page(1).getView().findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        web.loadUrl("about:blank");
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * The category tab is opened without waiting for the home feed. Tapping the parent of the
     * "半身裙" label, the clickable item, opens the search page with that keyword.
     */
    @Test
    public void categorySubClassFollowsItsJump() {
        start();
        Stub.findText(activity.findViewById(R.id.linear_index_tab_bar), "超级分类").performClick();
        View category = activity.getTabFragment(IndexActivity.TAB_CATEGORY).getView();
        Stub.waitFor(() -> Stub.findText(category, "半身裙") != null);
        ((View) Stub.findText(category, "半身裙").getParent()).performClick();
        assertEquals("半身裙", keyword(nextStarted()));
    }
}

