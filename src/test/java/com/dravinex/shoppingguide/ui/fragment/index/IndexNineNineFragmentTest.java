/*
 * Hosts IndexNineNineFragment alone in a plain FragmentActivity and checks it with the list, count
 * and titles helpers from IndexNineNewFragmentTest. One test pages the "精选" list, reads the float
 * button, switches to "居家" and removes the fragment. The other starts with the server down and
 * reloads once it is back.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import static com.dravinex.shoppingguide.page.index.nine.IndexNineNewFragmentTest.count;
import static com.dravinex.shoppingguide.page.index.nine.IndexNineNewFragmentTest.list;
import static com.dravinex.shoppingguide.page.index.nine.IndexNineNewFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** The older 9.9 page, hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    private StubServer server;
    private IndexNineNineFragment page;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new IndexNineNineFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void twoTabsEachListTheirGoodsPageByPage() {
        View root = host();
        assertTrue(Stub.shownTexts(root).containsAll(Arrays.asList("精选", "居家")));
        Stub.waitFor(() -> count(page, "精选") == 6 && Stub.shownTexts(list(page, "精选")).contains("纯棉短袜 5双装"));

        // Scrolled to its end, the list loads the next page: 9 goods at or under 9.9 in all.
        list(page, "精选").scrollBy(0, 5000);
        Stub.waitFor(() -> count(page, "精选") == 9);
        assertTrue(titles(list(page, "精选")).contains("收纳挂钩 20只"));
        assertFalse(titles(list(page, "精选")).contains("真丝睡衣套装"));

        // The float button: the last shown goods over those loaded and, past the first screen, back to top.
        list(page, "精选").scrollBy(0, 5000);
        // A second scroll to the end shows the last item's number over the total, 9 of 9, along
        // with "顶部" since the list is past its first screen.
        assertEquals(Arrays.asList("9", "/9", "顶部"), Stub.shownTexts(root.findViewById(R.id.relative_float_btn)));
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        Stub.draw(page.getActivity());
        assertEquals(0, ((LinearLayoutManager) list(page, "精选").getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(root.findViewById(R.id.linear_float_btn_to_top).isShown());

        Stub.findText(root, "居家").performClick();
        Stub.waitFor(() -> count(page, "居家") == 3);
        assertEquals(Arrays.asList("加厚抽纸 12包", "厨房清洁湿巾 80抽", "收纳挂钩 20只"), titles(list(page, "居家")));

        // Removed, the page lets go of its static float-button views.
        page.getFragmentManager().beginTransaction().remove(page).commitNow();
        // After removal, the fragment's static float-button layout is expected to be null.
        assertNull(IndexNineNineFragment.getFloatButtonLayout());
    }

    @Test
    public void listErrorShowsReloadWhichLoadsOnceTheServerIsBack() {
        server.stop();
        host();
        // The list's view is created even when loading fails, so its parent can be searched for
        // the error panel ly and its reload button ah.
        Stub.waitFor(() -> list(page, "精选") != null);
        View listRoot = (View) list(page, "精选").getParent();
        View error = listRoot.findViewById(R.id.ly);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);

        server = Stub.start();
        // Clicking ah after the restart loads the six goods and hides ly again.
        listRoot.findViewById(R.id.ah).performClick();
        Stub.waitFor(() -> count(page, "精选") == 6);
        assertEquals(View.GONE, error.getVisibility());
    }
}
