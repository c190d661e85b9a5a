/*
 * Robolectric tests of BrowseGoodsActivity against a fresh stub server per test, reached as a user
 * would: the tab bar's 我的 text, then the personal fragment's footprint entry, whose started intent
 * builds the activity. Sign-in is faked by writing a token into the preferences that LoginUtil
 * reads.
 */
package com.dravinex.shoppingguide.page.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The footprint: BrowseGoodsActivity, opened from the personal tab's footprint entry. */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void signIn() {
        // The same file and key that LoginUtil reads, so isLoggedIn sees a non-empty token; commit
        // writes synchronously before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", "u1").commit();
    }

    private BrowseGoodsActivity open() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Stub.findText(index.findViewById(R.id.linear_index_tab_bar), "我的").performClick();
        index.getTabFragment(IndexActivity.TAB_PERSONAL).getView().findViewById(R.id.linear_personal_foot).performClick();
        // Robolectric records the intent that the footprint tap started instead of launching it,
        // so the test builds the activity from that intent.
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(BrowseGoodsActivity.class, intent).setup().get();
    }

    @Test
    public void signedInUserSeesTheirBrowsedGoodsAndBackCloses() {
        signIn();
        BrowseGoodsActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_browse_goods);
        // Waits until the adapter holds the three items expected for the signed-in user.
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(Stub.shownTexts(list).contains("无线蓝牙耳机 降噪"));
        // Both R.id.nt and the empty label are expected hidden once the list has items.
        assertEquals(View.GONE, activity.findViewById(R.id.nt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_browse_goods_empty).getVisibility());

        activity.findViewById(R.id.tv_browse_goods_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutUserHasNoFootprint() {
        // No token is written, so this runs signed out and expects the empty label with an empty
        // adapter.
        BrowseGoodsActivity activity = open();
        View empty = activity.findViewById(R.id.tv_browse_goods_empty);
        Stub.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_browse_goods)).getAdapter().getItemCount());
    }

    @Test
    public void serverDownShowsReloadWhichLoadsOnceTheServerIsBack() {
        signIn();
        // Stopped after sign-in and before open, so the first request fails and R.id.ly is
        // expected to show.
        server.stop();
        BrowseGoodsActivity activity = open();
        View error = activity.findViewById(R.id.ly);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Reassigned so that tearDown stops the restarted server.
        server = Stub.start();
        activity.findViewById(R.id.ah).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_browse_goods);
        Stub.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
