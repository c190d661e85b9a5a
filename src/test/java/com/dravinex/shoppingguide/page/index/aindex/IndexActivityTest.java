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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/** J0: the start. Also the README's start command: prints the first screen's texts and saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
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
        // The first tab is shown once its loading panel is gone.
        Stub.waitFor(() -> activity.getTabFragment(activity.getCurrentTab()).getView().findViewById(R.id.nt).getVisibility() == View.GONE);

        System.out.println("First screen: " + Stub.shownTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        assertTrue(bar.getChildCount() >= 1);
        assertTrue(Stub.shownTexts(bar).containsAll(java.util.Arrays.asList("9块9", "超级分类")));
        assertEquals(IndexActivity.TAB_NINE, activity.getCurrentTab());

        // A key other than back is the current tab's; back falls through and closes the app.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
