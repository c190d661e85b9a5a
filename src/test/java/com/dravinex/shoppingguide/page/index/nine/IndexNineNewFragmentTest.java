/*
 * Drives the 9.9 tab of IndexActivity against a StubServer. openTab builds the activity, taps
 * "9块9" in the tab bar and returns the fragment's view. The static helpers list, count and titles
 * find a NineNineListFragment child by its "name" argument and read its RecyclerView;
 * IndexNineNineFragmentTest imports them too. pull() fakes a downward drag for the pull-to-refresh
 * test, and the other tests cover the navigation entries, per-tab lists, push jumps and the reload
 * panel.
 */
package com.dravinex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.ui.fragment.NineNineListFragment;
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
import java.util.List;

import stubserver.StubServer;

/** The 9.9 tab, as a user reaches it from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private StubServer server;
    private ActivityController<IndexActivity> controller;
    private IndexNineNewFragment fragment;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Stub.findText(controller.get().findViewById(R.id.linear_index_tab_bar), "9块9").performClick();
        fragment = (IndexNineNewFragment) controller.get().getTabFragment(IndexActivity.TAB_NINE);
        return fragment.getView();
    }

    private int navCount() {
        RecyclerView.Adapter<?> nav = fragment.getRecyclerNineNewNavigation().getAdapter();
        // Returning 0 before the navigation adapter exists lets waits compare counts without a
        // null check.
        return nav == null ? 0 : nav.getItemCount();
    }

    /** The goods list of the named tab's page, once its view exists. */
    public static RecyclerView list(Fragment host, String name) {
        // Child fragments without a view are skipped, so the result stays null until the named
        // page has been created; count turns that into -1 so waits for a positive count keep
        // polling.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof NineNineListFragment && f.getView() != null
                    && name.equals(f.getArguments().getString("name"))) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_nine_nine_list);
            }
        }
        return null;
    }

    public static int count(Fragment host, String name) {
        RecyclerView list = list(host, name);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles come back in the adapter's data order, which the tests compare with an exact
        // expected order.
        for (NormGoodsBean goods : ((NormGoodsListAdapter) list.getAdapter()).getData()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    /**
     * Four events 10 ms apart at x = 100: down at y 10, moves to 200 and 600, and up at 600, a
     * drag of 590 pixels.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 200, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    /**
     * The tab waits for four navigation entries and six goods under "精选", with the pager holding
     * four pages. Tapping "居家" lists its three goods in order, returning to "精选" still shows six,
     * and the "领券中心" entry opens the stub's coupon-center address with ACTION_VIEW.
     */
    @Test
    public void navigationTabsAndAGoodsListPerTab() {
        View root = openTab();
        Stub.waitFor(() -> navCount() == 4 && count(fragment, "精选") == 6);
        assertTrue(Stub.shownTexts(root).containsAll(Arrays.asList("今日上新", "领券中心", "精选", "女装", "美食", "居家")));
        assertEquals(4, fragment.getViewpager().getAdapter().getCount());
        assertTrue(Stub.shownTexts(list(fragment, "精选")).contains("纯棉短袜 5双装"));

        // A tab tap shows that tab's goods at or under 9.9 only.
        Stub.findText(fragment.getTabLayout(), "居家").performClick();
        Stub.draw(controller.get());
        Stub.waitFor(() -> count(fragment, "居家") == 3
                && Stub.shownTexts(list(fragment, "居家")).contains("加厚抽纸 12包"));
        assertEquals(Arrays.asList("加厚抽纸 12包", "厨房清洁湿巾 80抽", "收纳挂钩 20只"), titles(list(fragment, "居家")));
        // Back on the first tab after the last one, its goods show again.
        Stub.findText(fragment.getTabLayout(), "精选").performClick();
        Stub.draw(controller.get());
        assertEquals(6, count(fragment, "精选"));

        // A navigation entry opens its jump.
        ((View) Stub.findText(fragment.getRecyclerNineNewNavigation(), "领券中心").getParent()).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(server.baseUrl() + "page/coupon-center", started.getDataString());
    }

    /**
     * A fifth navigation entry is added to the stub data after the first load, so only a real
     * reload shows five. With the app bar collapsed, the pull neither moves the content nor
     * reloads; with it expanded, the content slides down, the reload brings five entries and the
     * content settles back at 0.
     */
    @Test
    public void pullReloadsOnlyWhileTheAppBarIsFullyExpanded() {
        openTab();
        Stub.waitFor(() -> navCount() == 4);
        JsonObject entry = new JsonObject();
        entry.addProperty("name", "限时秒杀");
        entry.addProperty("jump_value", "{base}page/flash");
        server.data.getAsJsonObject("nine").getAsJsonArray("navigation").add(entry);
        View swipe = fragment.getSwipeToLoadLayout();
        // coordinatorLayout is a static field of the fragment, read here as the view the pull
        // translates.
        View content = IndexNineNewFragment.coordinatorLayout;

        fragment.getAppBarLayout().setExpanded(false, false);
        Stub.waitFor(() -> IndexNineNewFragment.appBarOffset < 0);
        pull(swipe);
        assertEquals(0f, content.getTranslationY(), 0f);
        Stub.waitFor(() -> true);
        assertEquals(4, navCount());

        fragment.getAppBarLayout().setExpanded(true, false);
        Stub.waitFor(() -> IndexNineNewFragment.appBarOffset == 0);
        pull(swipe);
        assertTrue(content.getTranslationY() > 0);
        Stub.waitFor(() -> navCount() == 5);
        assertEquals(0f, content.getTranslationY(), 0f);

        // Closed, the tab lets go of its static views.
        controller.pause().stop().destroy();
        // After destroy, the fragment's static coordinatorLayout is expected to be null.
        assertNull(IndexNineNewFragment.coordinatorLayout);
    }

    /**
     * The push bean holds only a URL; delivered through newIntent with INTENT_FROM_TYPE "6", it
     * makes the activity open that address with ACTION_VIEW.
     */
    @Test
    public void pushJumpOpensTheAddressItNames() {
        openTab();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(server.baseUrl() + "page/nine-push");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "6").putExtra("intentBean", bean));
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(server.baseUrl() + "page/nine-push", started.getDataString());
    }

    /**
     * With the server down from the start, the reload panel shows while the loading view stays
     * hidden; after a restart, its button loads the four entries and six goods and the panel is no
     * longer shown.
     */
    @Test
    public void serverDownShowsTheReloadPanelWhoseButtonLoadsOnceTheServerIsBack() {
        server.stop();
        openTab();
        Stub.waitFor(() -> fragment.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getLinearLoading().getVisibility());

        server = Stub.start();
        fragment.getBtnErrorReload().performClick();
        Stub.waitFor(() -> navCount() == 4 && count(fragment, "精选") == 6);
        assertFalse(fragment.getLinearErrorReload().isShown());
    }
}
