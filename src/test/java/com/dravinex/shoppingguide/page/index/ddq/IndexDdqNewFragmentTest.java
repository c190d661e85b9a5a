/*
 * Reaches the flash-sale tab through IndexActivity with the stub server's clock fixed at a chosen
 * time of day, then checks which round is selected, how the round strip and the pager follow each
 * other, and the pages' countdowns. openDdqTab sets that clock and fills the tab, root, pager and
 * strip fields, which the helpers read. page(i) finds round page i through the pager's fragment
 * tag and waits for its rows, and main-looper time is moved forward to tick the countdowns.
 * tearDown clears the clock, and the last test reloads after starting with the server down.
 */
package com.dravinex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.dravinex.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.ui.widget.HackyViewPager;
import com.dravinex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import stubserver.DdqRoutes;
import stubserver.StubServer;

/** The flash-sale tab, as a user reaches it from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    private StubServer server;
    private Fragment tab;
    private View root;
    private HackyViewPager pager;
    private RecyclerIndicatorView strip;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        // Clears the time that openDdqTab set, so it does not carry into the next test.
        DdqRoutes.setNow(null);
        server.stop();
    }

    private void openDdqTab(String time) {
        // Sets the server's time to today at the given time of day, so "13:30" becomes 13:30:00
        // today; it must be set before the activity loads the rounds.
        DdqRoutes.setNow(LocalDateTime.now().toLocalDate().atTime(java.time.LocalTime.parse(time)));
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Stub.findText(activity.findViewById(R.id.linear_index_tab_bar), "咚咚抢").performClick();
        tab = activity.getTabFragment(IndexActivity.TAB_DDQ);
        root = tab.getView();
        pager = (HackyViewPager) root.findViewById(R.id.a3u);
        strip = (RecyclerIndicatorView) root.findViewById(R.id.sq);
    }

    private void waitForRounds() {
        // Rounds are ready once the pager has an adapter and the strip has laid out at least one
        // child.
        Stub.waitFor(() -> pager.getAdapter() != null && strip.getChildCount() > 0);
    }

    /** The texts of round page i's rows, once its list shows them. */
    private List<String> page(int i) {
        // Calls pageList twice per check because the page fragment or its rows may not exist yet;
        // the texts come only from rows that are shown.
        Stub.waitFor(() -> pageList(i) != null && pageList(i).getChildCount() > 0);
        return Stub.shownTexts(pageList(i));
    }

    private RecyclerView pageList(int i) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id plus ":"
        // plus the position, so page i is found by that tag; it is null until the pager has
        // created the page.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.a3u + ":" + i);
        return page == null ? null : (RecyclerView) page.getView();
    }

    @Test
    public void roundsStripSelectsTheRoundUnderWayAndStaysInStepWithThePages() {
        openDdqTab("13:30");
        waitForRounds();
        assertEquals(View.GONE, root.findViewById(R.id.nt).getVisibility());
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, strip.getAdapter().getItemCount());
        // The strip's shown texts come in pairs of a start time and a state label.
        assertEquals(Arrays.asList("08:00", "已开抢", "10:00", "已开抢", "12:00", "抢购中", "15:00", "即将开始", "20:00", "即将开始"),
                Stub.shownTexts(strip));
        // At 13:30 the latest round already started is 12:00, at position 3, so both the pager and
        // the strip start there.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, strip.getSelectedPosition());

        // The round under way: its goods in the rushing list, counting down to its end.
        List<String> current = page(3);
        assertTrue(current.containsAll(Arrays.asList("冰丝防晒衣 男女同款", "智能体脂秤 家用", "现在抢", "距福利结束还剩")));
        assertTrue(pageList(3).getAdapter() instanceof RecEveryRushingListAdapterTest);
        // Items 1 to 3 are hours, minutes and seconds; from 13:30 to the next round at 15:00 is 1
        // h 30 min 0 s, hence 01 30 00.
        assertEquals(Arrays.asList("01", "30", "00"), current.subList(1, 4));
        // Moving the main looper's clock by one second ticks the countdown down to 01 29 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("01", "29", "59"), Stub.shownTexts(pageList(3)).subList(1, 4));
        // A goods tap opens nothing; the rows show their icons; the strip's labels are centred.
        pageList(3).getChildAt(0).performClick();
        ImageView icon = (ImageView) pageList(3).getChildAt(0).findViewById(R.id.item_img_every_rush_goods_tag1);
        Stub.waitFor(() -> icon.getDrawable() != null);
        TextView label = (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        // Where the text begins inside the cell: the label's left edge plus the first line's left
        // offset.
        float left = label.getLeft() + label.getLayout().getLineLeft(0);
        // Centred means equal space on both sides, so the cell width equals 2 × left plus the text
        // width within 1 px; for example, a 100 px cell with 60 px of text needs left = 20.
        assertEquals(strip.getChildAt(0).getWidth(), 2 * left + label.getLayout().getLineWidth(0), 1);

        // A tap on a round moves the pager; a page change moves the strip.
        strip.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, pager.getCurrentItem());
        List<String> coming = page(4);
        assertTrue(coming.containsAll(Arrays.asList("手冲咖啡挂耳 30包", "即将开始", "距开始还有")));
        assertTrue(pageList(4).getAdapter() instanceof RecEveryRushReadyListAdapterTest);
        pageList(4).getChildAt(0).performClick();
        pager.setCurrentItem(2);
        // Setting the pager alone moves the strip's selection; the wait that follows also checks
        // the selected state of the strip's view.
        assertEquals(2, strip.getSelectedPosition());
        Stub.waitFor(() -> strip.findViewHolderForAdapterPosition(2) != null
                && strip.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertTrue(page(2).containsAll(Arrays.asList("无线蓝牙耳机 降噪长续航", "现在抢", "2310")));
    }

    @Test
    public void theRoundUnderWayIsTheLatestStarted() {
        // One second before the 08:00 round no round has started, so position 0 is selected.
        openDdqTab("07:59:59");
        waitForRounds();
        assertEquals(0, strip.getSelectedPosition());
        assertEquals(0, pager.getCurrentItem());

        // Opening again builds a new activity with the clock at exactly 08:00, so the 08:00 round
        // counts as started and position 1 is selected.
        openDdqTab("08:00");
        waitForRounds();
        assertEquals(1, strip.getSelectedPosition());
        assertTrue(page(1).contains("早餐全麦面包 整箱1kg"));
        assertTrue(pageList(1).getAdapter() instanceof RecEveryRushingListAdapterTest);
    }

    @Test
    public void aRoundToComeCountsAsStartedFromItsLastSecond() {
        // 10:00 starts in 1 s: the ready list shows it started; 12:00 is still to come.
        openDdqTab("09:59:59");
        waitForRounds();
        // The round under way ends in 1 s: its countdown reaches 00 00 00.
        assertEquals(Arrays.asList("00", "00", "01"), page(1).subList(1, 4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("00", "00", "00"), Stub.shownTexts(pageList(1)).subList(1, 4));
        // Page 2 is the 10:00 round, which begins in one second.
        pager.setCurrentItem(2);
        List<String> last = page(2);
        assertTrue(last.contains("现在抢"));
        assertFalse(last.contains("即将开始"));
        pager.setCurrentItem(3);
        List<String> coming = page(3);
        assertTrue(coming.contains("即将开始"));
        assertFalse(coming.contains("现在抢"));
        assertFalse(coming.contains("450"));
    }

    @Test
    public void serverDownShowsTheReloadPanelWhoseButtonLoadsOnceTheServerIsBack() {
        // Stopped before the tab opens, so the first load of the rounds fails.
        server.stop();
        openDdqTab("21:00");
        View error = root.findViewById(R.id.ly);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.nt).getVisibility());

        server = Stub.start();
        root.findViewById(R.id.ah).performClick();
        waitForRounds();
        assertEquals(View.GONE, error.getVisibility());
        // At 21:00 the latest round started is 20:00, at position 5, so the reloaded strip selects
        // it.
        assertEquals(5, strip.getSelectedPosition());
    }
}
