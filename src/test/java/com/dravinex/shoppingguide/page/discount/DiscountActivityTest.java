/*
 * Robolectric tests that drive DiscountActivity against a stub server started before each test and
 * stopped after it. Helpers reach each pager page through the fragment tag that
 * FragmentPagerAdapter gives it, then the RecyclerView under R.id.ve and its NormGoodsListAdapter.
 * Stub.waitFor runs the main looper until the server's responses have been applied. The tests
 * cover the first load, per-tab loading, paging, pull to refresh and the error panels with their
 * retries.
 */
package com.dravinex.shoppingguide.page.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** DiscountActivity, started with the intent that the jump app://discount?title=T builds. */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    private StubServer server;
    private DiscountActivity activity;

    @Before
    public void setUp() {
        // Tests that stop the server assign the restarted one back to this field, so tearDown
        // stops that one.
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class)
                .putExtra("intent_title", "女装折上折");
        activity = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
    }

    private View page(int i) {
        // FragmentPagerAdapter tags page i of pager R.id.a3u this way; the lookup is null until
        // that page's fragment exists, so tests can check that a tab has not loaded.
        DiscountListFragment f = (DiscountListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.a3u + ":" + i);
        return f == null ? null : f.getView();
    }

    private NormGoodsListAdapter goods(int i) {
        View page = page(i);
        return page == null ? null : (NormGoodsListAdapter) ((RecyclerView) page.findViewById(R.id.ve)).getAdapter();
    }

    private int shownGoods(int i) {
        RecyclerView list = (RecyclerView) page(i).findViewById(R.id.ve);
        // Last visible position plus one, e.g. positions 0 to 5 on screen give 6 (an empty list
        // gives -1 + 1 = 0); the counter text is expected to read this over the total.
        return ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() + 1;
    }

    private void tapTab(String name) {
        // Throws a NullPointerException if no shown view under R.id.vf has that text.
        Stub.findText(activity.findViewById(R.id.vf), name).performClick();
    }

    @Test
    public void firstLoadShowsTitleTabsAndEachTabsGoodsWhenShown() {
        open();
        assertEquals("女装折上折", ((TextView) activity.findViewById(R.id.a25)).getText().toString());
        // The first request brings 10 goods, while the counter below expects a total of 12.
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        assertEquals("[全部, 女装, 男装, 美食, 数码, 母婴]", Stub.shownTexts(activity.findViewById(R.id.vf)).toString());
        assertTrue(Stub.shownTexts(page(0)).contains("碎花连衣裙 收腰显瘦"));
        assertEquals(shownGoods(0) + "/12", ((TextView) activity.findViewById(R.id.xh)).getText().toString());
        // The neighbouring page is expected to have no goods adapter before it is shown.
        assertNull(goods(1));

        ((RecyclerView) page(0).findViewById(R.id.ve)).scrollToPosition(9);
        // Scrolling to the tenth item is expected to fetch the remaining two goods.
        Stub.waitFor(() -> goods(0).getItemCount() == 12);

        tapTab("数码");
        // The tap moves the pager; that page's goods are expected only after it is shown.
        Stub.waitFor(() -> goods(4) != null && goods(4).getItemCount() == 3);
        assertTrue(Stub.shownTexts(page(4)).contains("蓝牙音箱 便携"));

        tapTab("母婴");
        Stub.waitFor(() -> page(5) != null && page(5).findViewById(R.id.sy).isShown());

        activity.findViewById(R.id.nq).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondPageClosedLeavesTheFirstPagesFloatsWorking() {
        open();
        DiscountActivity first = activity;
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        // A second activity built from the same intent loads its own goods; the first must keep
        // working after this one is destroyed.
        ActivityController<DiscountActivity> second = Robolectric.buildActivity(DiscountActivity.class, first.getIntent()).setup();
        activity = second.get();
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        second.pause().stop().destroy();

        // The helpers read the activity field, so it is pointed back at the first activity.
        activity = first;
        ((RecyclerView) page(0).findViewById(R.id.ve)).scrollToPosition(9);
        Stub.waitFor(() -> first.findViewById(R.id.m2).getVisibility() == View.VISIBLE);
        assertEquals(shownGoods(0) + "/12", ((TextView) first.findViewById(R.id.xh)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheServersGoods() {
        open();
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        // Drops the server's first discount item, so a reload shows the former second item first
        // and the total falls to 11.
        server.data.getAsJsonObject("discount").getAsJsonArray("goods").remove(0);

        View layout = page(0).findViewById(R.id.vb);
        long t = SystemClock.uptimeMillis();
        // A downward drag on R.id.vb from y 20 to 400 in steps of 20, every event stamped with the
        // same time.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));

        Stub.waitFor(() -> "高腰半身裙 百搭".equals(goods(0).getData().get(0).getTitle()));
        assertEquals(shownGoods(0) + "/11", ((TextView) activity.findViewById(R.id.xh)).getText().toString());
    }

    @Test
    public void goodsErrorShowsReloadWhichLoadsOnceTheServerIsBack() {
        open();
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        server.stop();
        tapTab("美食");
        Stub.waitFor(() -> page(3) != null && page(3).findViewById(R.id.ly).isShown());

        server = Stub.start();
        page(3).findViewById(R.id.ah).performClick();
        Stub.waitFor(() -> goods(3).getItemCount() == 3);
        assertEquals(View.GONE, page(3).findViewById(R.id.ly).getVisibility());
    }

    @Test
    public void categoriesErrorShowsPanelWhoseTapRetries() {
        // Stopped before open, so the activity's first request fails.
        server.stop();
        open();
        View panel = activity.findViewById(R.id.sz);
        Stub.waitFor(panel::isShown);

        server = Stub.start();
        panel.performClick();
        Stub.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
