/*
 * Opens the favorites tab through IndexActivity's tab bar and checks it against the stub server,
 * signed out and signed in. Signed out, the tab shows the o1 panel and starts the login activity
 * once. Signed in, with a login done through LoginUtil before the activity is built or through the
 * login activity between pause and resume, the list loads five favorites. The tab also supports
 * selecting items and deleting them on the server, and a reload after the server was down. The
 * count helper reads the adapter's item count, so waits end on data rather than on laid-out rows.
 */
package com.dravinex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dravinex.shoppingguide.util.common.LoginUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The favorites tab, tapped in IndexActivity's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    private StubServer server;
    private IndexActivity index;
    /**
     * Kept so that a test can pause and resume the same activity around a login.
     */
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        index = controller.get();
        Stub.findText(index.findViewById(R.id.linear_index_tab_bar), "收藏").performClick();
        // The favorites fragment's root view; the helpers and the assertions search within it.
        return index.getTabFragment(IndexActivity.TAB_COLLECT).getView();
    }

    private static int count(View page) {
        // Counts adapter items rather than shown children, so the count is right before layout.
        return ((RecyclerView) page.findViewById(R.id.ve)).getAdapter().getItemCount();
    }

    @Test
    public void signedOutShowsNotLoginPanelAndOpensLoginOnce() {
        View page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.o1).getVisibility());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        Stub.findText(index.findViewById(R.id.linear_index_tab_bar), "我的").performClick();
        Stub.findText(index.findViewById(R.id.linear_index_tab_bar), "收藏").performClick();
        // Leaving the tab and coming back does not start login again, so the prompt opens once per
        // activity.
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void signingInAtTheOpenedLoginAndComingBackShowsFavorites() {
        View page = open();
        // Paused first, so the resume after the login goes through the activity's resume path.
        controller.pause();
        // Builds the login activity from the exact intent the tab started and taps its login
        // button.
        Robolectric.buildActivity(UserLoginActivity.class, shadowOf(index).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btn_user_login).performClick();
        controller.resume();
        // After the resume the tab loads again as the signed-in user and reaches all five
        // favorites.
        Stub.waitFor(() -> count(page) == 5);
        assertEquals(View.GONE, page.findViewById(R.id.o1).getVisibility());
    }

    @Test
    public void signedInShowsFavoritesWithCounts() {
        // Signs in before the activity is built, so the tab loads favorites the first time it is
        // shown; each test signs in under its own user id.
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u1");
        View page = open();
        Stub.waitFor(() -> count(page) == 5);
        assertTrue(Stub.shownTexts(page).containsAll(Arrays.asList("全部", "(", "5", ")", "失效", "2", "速干运动短裤")));
        assertEquals(View.GONE, page.findViewById(R.id.o1).getVisibility());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void invalidAndAllSelectThenDeleteRemovesOnServer() {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u2");
        View page = open();
        Stub.waitFor(() -> count(page) == 5);
        // Tapping lj shows li, which the test then uses to delete.
        page.findViewById(R.id.lj).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.li).getVisibility());
        page.findViewById(R.id.n_).performClick();
        page.findViewById(R.id.li).performClick();
        // Tapping n_ and then li removes two of the five, leaving 3 on the server's list.
        Stub.waitFor(() -> count(page) == 3);
        // After the deletion the tab shows 3, and 0 for the second count.
        assertTrue(Stub.shownTexts(page).containsAll(Arrays.asList("3", "0")));
        assertFalse(Stub.shownTexts(page).contains("速干运动短裤"));

        // Tapping l9 checks the aw box; tapping li again then deletes the remaining three, down to
        // 0.
        page.findViewById(R.id.l9).performClick();
        assertTrue(((android.widget.CheckBox) page.findViewById(R.id.aw)).isChecked());
        page.findViewById(R.id.li).performClick();
        Stub.waitFor(() -> count(page) == 0);
    }

    @Test
    public void serverDownShowsErrorAndReloadLoads() {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u3");
        // Signed in first, then the server is stopped, so the failure comes from the favorites
        // load and not from a login prompt.
        server.stop();
        View page = open();
        Stub.waitFor(() -> page.findViewById(R.id.ly).getVisibility() == View.VISIBLE);
        server = Stub.start();
        page.findViewById(R.id.ah).performClick();
        // The button ah reloads from the restarted server, and all five favorites come back.
        Stub.waitFor(() -> count(page) == 5);
        assertEquals(View.GONE, page.findViewById(R.id.ly).getVisibility());
    }
}
