/*
 * Starts from IndexActivity's home tab and follows its sign and message entries into the
 * activities they start. The tap helper clicks an entry, asserts which activity the captured
 * intent names, and builds that activity from the same intent. The poll helper moves main-looper
 * time forward one second per check, so the home tab's timed polling can run. The tests cover the
 * login activity signing in, daily sign-in turning the home tab's sign view on, and the
 * unread-message point, which shows and clears while home is shown and is not updated while home
 * is hidden.
 */
package com.dravinex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dravinex.shoppingguide.page.personal.msg.MessageActivity;
import com.dravinex.shoppingguide.page.point.SignInActivity;
import com.dravinex.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** Sign, messages and the login stand-in, from the home tab's sign and message entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignMessageTest {

    private StubServer server;
    private IndexActivity activity;
    private View root;

    @Before
    public void setUp() {
        server = Stub.start();
        // Built once per test in setUp, so every test starts signed out on the home tab.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        root = activity.getTabFragment(IndexActivity.TAB_HOME).getView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a home entry and opens the activity it starts, checking which one it is. */
    private <T extends Activity> T tap(int entry, Class<T> expected) {
        root.findViewById(entry).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the extras arrive as the tap set them, and the
        // activity is already set up when it is returned.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the polling run (the clock moves on) until the condition holds. */
    private static void poll(View point, int visibility) {
        Stub.waitFor(() -> {
            // Each check moves the main looper's clock by one second, so the home tab's timed work
            // can run before the visibility is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return point.getVisibility() == visibility;
        });
    }

    private void tapTab(String name) {
        Stub.findText(activity.findViewById(R.id.linear_index_tab_bar), name).performClick();
    }

    @Test
    public void loginStandInSignsTheDemoUserInAndCloses() {
        // Signed out, the message entry starts the login activity.
        UserLoginActivity login = tap(R.id.linear_index_home_msg_base, UserLoginActivity.class);
        login.findViewById(R.id.btn_user_login).performClick();
        assertTrue(login.isFinishing());
        // The login button signs the user in and closes its activity; the home activity's login
        // state reflects this.
        assertTrue(LoginUtil.isLoggedIn(activity));
        // Signed in now, the same entry starts MessageActivity instead.
        tap(R.id.linear_index_home_msg_base, MessageActivity.class);
    }

    @Test
    public void signEntryOpensLoginOrSignInAndSigningTodayTurnsItSigned() {
        // The home tab's signed view, read again after the sign-in.
        View signed = root.findViewById(R.id.linear_index_home_sign_base);
        tap(R.id.relative_index_home_sign_base, UserLoginActivity.class)
                .findViewById(R.id.btn_user_login).performClick();

        // After the login, the sign entry starts SignInActivity.
        SignInActivity sign = tap(R.id.relative_index_home_sign_base, SignInActivity.class);
        TextView state = (TextView) sign.findViewById(R.id.tv_sign_in_state);
        View button = sign.findViewById(R.id.btn_sign_in);
        // Waits until the state text has loaded and the button is enabled, so the click below
        // counts.
        Stub.waitFor(() -> "今日未签到".contentEquals(state.getText()) && button.isEnabled());
        // The home tab's signed view stays GONE until today's sign is made.
        assertEquals(View.GONE, signed.getVisibility());

        button.performClick();
        // Signing once moves the count to 1 day and disables the button.
        Stub.waitFor(() -> "今日已签到，共签到1天".contentEquals(state.getText()));
        assertTrue(!button.isEnabled());
        // The home tab shows the sign without a tab switch, and its not-signed view goes GONE.
        Stub.waitFor(() -> signed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
    }

    @Test
    public void messagePointPollsWhileHomeIsShownAndReadingClearsIt() {
        View point = root.findViewById(R.id.v_index_home_msg_point);
        tap(R.id.linear_index_home_msg_base, UserLoginActivity.class)
                .findViewById(R.id.btn_user_login).performClick();
        // After the login, polling turns the point visible.
        poll(point, View.VISIBLE);

        MessageActivity messages = tap(R.id.linear_index_home_msg_base, MessageActivity.class);
        // MessageActivity gets an IntentDataBean with a route in its intentBean extra.
        IntentDataBean bean = (IntentDataBean) messages.getIntent().getSerializableExtra("intentBean");
        assertTrue(bean.getEventRoute() != null);
        ListView list = (ListView) messages.findViewById(R.id.list_message);
        Stub.waitFor(() -> list.getAdapter() != null);
        // Three messages from the server, the first beginning with "● 签到提醒".
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("● 签到提醒"));
        // Reading the messages clears the unread state, and the next poll hides the point.
        poll(point, View.GONE);

        // Hidden, the home tab stops polling: another user's unread messages show only once
        // it is shown again.
        tapTab("9块9");
        // Signs in another user while the home tab is hidden.
        LoginUtil.login(activity, "other");
        // Ten seconds of main-looper time pass with home hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Stub.waitFor(() -> true);
        // The point is still GONE, since no poll ran while home was hidden.
        assertEquals(View.GONE, point.getVisibility());
        tapTab("首页");
        // Shown again, the home tab polls and the point turns visible.
        poll(point, View.VISIBLE);
    }
}
