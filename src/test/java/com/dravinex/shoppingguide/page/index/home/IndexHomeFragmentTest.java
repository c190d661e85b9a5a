/*
 * Hosts IndexHomeFragment alone in a bare FragmentActivity, without IndexActivity, against the
 * stub server. host() adds the fragment to the content view with commitNow and sets the root and
 * pager fields, and setUp waits until the pager has an adapter. The tests check the server's tabs
 * and page types, the menu grid that picks a page and closes, back-key handling, the search hint
 * with its entries, and the float view. One test calls host() again with the server stopped and
 * reloads from the error panel.
 */
package com.dravinex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** The older home page, hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    private StubServer server;
    private FragmentActivity activity;
    private View root;
    private ViewPager pager;

    @Before
    public void setUp() {
        server = Stub.start();
        host();
        // The tests read pager items at once, so setUp waits for the adapter the server's tabs
        // produce.
        Stub.waitFor(() -> pager.getAdapter() != null);
    }

    private void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so the views found on the next lines already exist.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexHomeFragment.newInstance("home")).commitNow();
        root = activity.findViewById(android.R.id.content);
        pager = (ViewPager) root.findViewById(R.id.a3u);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsFillThePagerAndTheMenuGridPicksAPageAndCloses() {
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码"), Stub.shownTexts(root.findViewById(R.id.bt)));
        // Page 0 is a HomePickNewFragment, and page 2 below is a HomeWebColumnFragment, so the
        // page type depends on the tab's position.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomePickNewFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof HomeWebColumnFragment);

        View mask = root.findViewById(R.id.kx);
        GridView grid = (GridView) root.findViewById(R.id.dy);
        // Tapping qs opens the menu; the mask kx turns visible.
        root.findViewById(R.id.qs).performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Position 2 and id 2 pick the third grid entry; the pager moves to page 2 and the mask
        // hides again.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        Stub.waitFor(() -> mask.getVisibility() == View.GONE);

        // The back key closes the open menu; with the menu closed it is not handled.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        root.findViewById(R.id.qs).performClick();
        // Called on the class, not on an instance; it returns true while the menu is open and
        // closes it.
        assertTrue(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
        Stub.waitFor(() -> mask.getVisibility() == View.GONE);
        // With the menu closed, the same back key returns false, so the caller handles it.
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void searchHintShowsAndTheSearchAndFootprintEntriesOpenTheirPages() {
        TextView hint = (TextView) root.findViewById(R.id.a1j);
        // The hint is loaded from the server, so the test waits for it.
        Stub.waitFor(() -> "耳机".contentEquals(hint.getText()));
        root.findViewById(R.id.qj).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        // The shown hint travels to the search page as the serializable extra
        // intent_search_data_from.
        assertEquals("耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());

        // qg starts BrowseGoodsActivity.
        root.findViewById(R.id.qg).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadAfterAFailedFirstLoadLoadsTheTabsTheHintAndTheFloatView() {
        server.stop();
        // Hosts a second fragment with the server down and points the fields at it, so the first
        // load of this fragment fails.
        host();
        View error = root.findViewById(R.id.ly);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = Stub.start();
        // The reload button ah inside the error panel is tapped after the server restarts.
        error.findViewById(R.id.ah).performClick();
        // One reload must bring back all three: the pager's tabs, the hint text and the float view
        // c_.
        Stub.waitFor(() -> pager.getAdapter() != null && "耳机".contentEquals(((TextView) root.findViewById(R.id.a1j)).getText())
                && root.findViewById(R.id.c_).isShown());
    }

    @Test
    public void floatViewShowsAndItsCloseHidesIt() {
        View floatView = root.findViewById(R.id.c_);
        Stub.waitFor(() -> floatView.getVisibility() == View.VISIBLE);
        // Tapping m4 hides the float view at once, with no wait.
        root.findViewById(R.id.m4).performClick();
        assertEquals(View.GONE, floatView.getVisibility());
    }
}
