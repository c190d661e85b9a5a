/*
 * Robolectric tests that build an IndexActivity against a freshly started StubServer, switch to
 * the personal tab by tapping its "我的" label, and check what that tab shows and what each of its
 * entries starts. Each test must call openTab first: root is only set there, and text and tap both
 * read from it. tap clicks a view, waits until the activity has started another one, then takes
 * that intent off Robolectric's queue. Taking it off means the next tap waits for its own start
 * rather than seeing the previous one.
 */
package com.dravinex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import shoppingservice.ShoppingPageActivity;
import stubserver.StubServer;

/** The personal tab, as a user reaches it from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Started anew for each test and stopped after it; a test may edit its data to change what
     * later requests are answered with.
     */
    private StubServer server;
    private IndexActivity activity;
    /**
     * View of the personal tab's fragment; it stays null until openTab runs.
     */
    private View root;

    @Before
    public void setUp() {
        // The server is up before the activity is built, so setup(), which carries the activity
        // through create, start and resume, already has it to talk to.
        server = Stub.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openTab() {
        // The tab is found by its shown text inside the tab bar, as a user would find it, rather
        // than by position.
        Stub.findText(activity.findViewById(R.id.linear_index_tab_bar), "我的").performClick();
        // root is read only after the click, so it is the view of the fragment that the personal
        // tab now shows.
        root = activity.getTabFragment(IndexActivity.TAB_PERSONAL).getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        root.findViewById(id).performClick();
        // peekNextStartedActivity looks without consuming, so the wait leaves the intent queued.
        // getNextStartedActivity below then removes it, which relies on each click starting
        // exactly one activity.
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void versionAndCacheSizeShownAndClearCacheEmptiesTheCache() throws Exception {
        // The file is written before the tab opens, so the size shown on opening must already
        // count it: 3 * 1024 * 1024 = 3,145,728 bytes, shown as "3MB".
        File dir = new File(activity.getCacheDir(), "pics");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        openTab();
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name));
        // The image loader's few bytes of journal are in the cache too.
        assertEquals("3MB", text(R.id.tv_personal_cache_size));

        // Clearing must reset the shown size to "0B" and delete the pics directory itself, not
        // only the file inside it.
        root.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0B", text(R.id.tv_personal_cache_size));
        assertFalse(dir.exists());
        // The tab keeps every key but back, which goes on to close the app.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void checkUpdateSaysWhetherTheServersLatestVersionIsNewer() {
        openTab();
        // The update check answers asynchronously, so the test waits for the notice text to be
        // non-empty before reading it.
        root.findViewById(R.id.linear_personal_update).performClick();
        Stub.waitFor(() -> text(R.id.tv_personal_version_name_notification).length() > 0);
        assertEquals("发现新版本 v1.2.0", text(R.id.tv_personal_version_name_notification));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_personal_version_name_remind).getVisibility());

        // Only the installed version (code 1) left on the server.
        JsonArray versions = server.data.getAsJsonObject("personal").getAsJsonArray("versions");
        // Index 2 is removed before index 1 so that the second call still hits the element first
        // at 1. Removing 1 first would shift the old element 2 down to 1, and the element first at
        // 2 would survive, not the one at 0.
        versions.remove(2);
        versions.remove(1);
        root.findViewById(R.id.linear_personal_update).performClick();
        // The wait is for this exact text, not just any text, because the notice still holds
        // "发现新版本 v1.2.0" from the first check.
        Stub.waitFor(() -> text(R.id.tv_personal_version_name_notification).equals("已是最新版本"));
        assertEquals(View.GONE, root.findViewById(R.id.tv_personal_version_name_remind).getVisibility());
    }

    @Test
    public void eachEntryOpensItsTarget() {
        openTab();
        // Footprints opens an activity by component, while suggestion, service and about open
        // pages under this run's server.baseUrl(), so the expected URLs follow whichever server
        // setUp started.
        assertEquals(BrowseGoodsActivity.class.getName(), tap(R.id.linear_personal_foot).getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/suggestion", tap(R.id.linear_personal_suggestion).getDataString());
        assertEquals(server.baseUrl() + "page/service", tap(R.id.linear_personal_service).getDataString());
        Intent about = tap(R.id.linear_personal_about_us);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(server.baseUrl() + "page/about", about.getDataString());

        // Share wraps its send intent in a chooser; the inner intent comes back out of
        // EXTRA_INTENT, and its text must be the app's share string.
        Intent chooser = tap(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        // The two arrays pair by index: ids[i] must open ShoppingPageActivity with EXTRA_PAGE
        // pages[i]; for example, i = 1 taps linear_to_mycar and expects "cart".
        int[] ids = {R.id.linear_to_myorder, R.id.linear_to_mycar, R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] pages = {"orders", "cart", "logistics", "after_sale"};
        for (int i = 0; i < ids.length; i++) {
            Intent shop = tap(ids[i]);
            assertEquals(ShoppingPageActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(pages[i], shop.getStringExtra(ShoppingPageActivity.EXTRA_PAGE));
        }
    }
}
