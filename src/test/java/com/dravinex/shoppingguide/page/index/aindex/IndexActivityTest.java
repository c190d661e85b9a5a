/*
 * Drives IndexActivity end to end against a stub server that is started before each test and
 * stopped after it. The test builds the activity, waits until the home pager has an adapter and
 * the feed list has rows, then prints the visible texts and writes the decor view to a PNG. It
 * then checks the tab bar's labels and the current tab, and that tapping a tab shows its fragment
 * and hides the previous one. Last, it checks that the menu key is consumed while a back press
 * finishes the activity.
 */
package com.dravinex.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/** The start. Also the README's start command: prints the first screen's texts and saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Started before the activity is built, so the activity's first requests can reach it;
        // tearDown stops it after each test.
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsTabBarAndFirstTabAndBackGoesThroughTheTab() throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The home tab with its tabs from the server and the pick feed's goods.
        Stub.waitFor(() -> {
            ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
            RecyclerView feed = (RecyclerView) root.findViewById(R.id.swipe_target);
            // Both parts must hold before drawing: the pager needs an adapter and the feed must
            // have laid-out children, and the null check covers a feed view not yet in the tree.
            return pager.getAdapter() != null && feed != null && feed.getChildCount() > 0;
        });

        System.out.println("First screen: " + Stub.shownTexts(root));
        // Sized from the laid-out decor view; with the NATIVE graphics mode, draw renders real
        // pixels into this ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there; the
        // quality value 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        // An exact list, so the order and the count of all six labels matter; adding or reordering
        // a tab breaks this assertion.
        assertEquals(java.util.Arrays.asList("首页", "9块9", "咚咚抢", "超级分类", "收藏", "我的"), Stub.shownTexts(bar));
        assertEquals(IndexActivity.TAB_HOME, activity.getCurrentTab());
        assertTrue(Stub.shownTexts(root.findViewById(R.id.index_home_custom_tab)).contains("数码"));

        // A tapped tab is shown and the one before it hidden.
        Stub.findText(bar, "我的").performClick();
        assertEquals(IndexActivity.TAB_PERSONAL, activity.getCurrentTab());
        // Switching shows the tapped tab's fragment and hides the home fragment rather than
        // removing it, so both fragments stay reachable through getTabFragment.
        assertTrue(activity.getTabFragment(IndexActivity.TAB_PERSONAL).isVisible());
        assertTrue(activity.getTabFragment(IndexActivity.TAB_HOME).isHidden());
        Stub.findText(bar, "首页").performClick();
        assertTrue(activity.getTabFragment(IndexActivity.TAB_PERSONAL).isHidden());

        // A key other than back is the current tab's; back falls through and closes the app.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // onKeyDown returning true for the menu key means the key was handled without starting to
        // close the activity.
        assertFalse(activity.isFinishing());
        // Back is sent as a down and up pair through dispatchKeyEvent, so the activity's whole key
        // path runs before isFinishing is read.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
