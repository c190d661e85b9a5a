/*
 * Drives GoodsSearchProActivity as a user reaches it from the category tab. openSearch builds
 * IndexActivity, waits for the hot words, switches to "超级分类", clicks the view qj and builds the
 * search activity from the intent that click started. The helpers read tag texts from a
 * container's children, type and submit a keyword, and wait for a result list of an exact size.
 * History outlives the activity, as a fresh openSearch still shows it.
 */
package com.dravinex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The search page, opened from the category tab's search box. */
@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GoodsSearchProActivity openSearch() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The wait makes the search page open only after the home tab has loaded its hot words.
        Stub.waitFor(() -> !HomeDataHolder.hotSearchList.isEmpty());
        Stub.findText(index.findViewById(R.id.linear_index_tab_bar), "超级分类").performClick();
        index.getTabFragment(IndexActivity.TAB_CATEGORY).getView().findViewById(R.id.qj).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsSearchProActivity.class, started).setup().get();
    }

    /**
     * Every child of the container is cast to TextView, so a container holding any other view
     * fails with a ClassCastException.
     */
    private static List<String> tags(View flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) flow).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Setting the text of cr and then clicking pk is the submit step used for each typed search.
     */
    private static void type(GoodsSearchProActivity page, String text) {
        ((EditText) page.findViewById(R.id.cr)).setText(text);
        page.findViewById(R.id.pk).performClick();
    }

    /**
     * The wait needs the exact count, so a list that only grows past it keeps polling; visibility
     * is checked once the count matches.
     */
    private static RecyclerView results(GoodsSearchProActivity page, int count) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.search_result_list);
        Stub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_result_list).getVisibility());
        return list;
    }

    /**
     * The hint shows "蓝牙耳机", di holds five words and dg four, each in server order. Tapping di's
     * second word, "耳机", gives two results and puts the keyword in a1j.
     */
    @Test
    public void wordsShowAndATappedOrTypedKeywordShowsTheServersGoods() {
        GoodsSearchProActivity page = openSearch();
        assertEquals("蓝牙耳机", ((EditText) page.findViewById(R.id.cr)).getHint().toString());
        Stub.waitFor(() -> tags(page.findViewById(R.id.di)).size() == 5 && tags(page.findViewById(R.id.dg)).size() == 4);
        assertEquals(Arrays.asList("连衣裙", "耳机", "零食", "T恤", "衬衫"), tags(page.findViewById(R.id.di)));
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), tags(page.findViewById(R.id.dg)));

        ((ViewGroup) page.findViewById(R.id.di)).getChildAt(1).performClick();
        RecyclerView list = results(page, 2);
        // Measuring and laying out at 1080×1920 makes the RecyclerView create item views, so
        // shownTexts can read a title.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(Stub.shownTexts(list).contains("数码 蓝牙 耳机 无线 降噪"));
        assertEquals("耳机", ((TextView) page.findViewById(R.id.a1j)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.uh).getVisibility());

        // The keyword box goes back to the words; a typed keyword of two words matches both.
        page.findViewById(R.id.pt).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.uh).getVisibility());
        type(page, "蓝牙 音箱");
        results(page, 1);
    }

    /**
     * History is newest first, and the padded " T恤 " is trimmed and moved to the front rather than
     * added twice: [T恤], then [零食, T恤], then [T恤, 零食]. The list survives a new page, and lh clears
     * it, hides mx and leaves mx hidden on the next open.
     */
    @Test
    public void historyIsNewestFirstWithoutRepeatsKeptAndCleared() {
        GoodsSearchProActivity page = openSearch();
        type(page, "T恤");
        type(page, "零食");
        type(page, " T恤 ");
        assertEquals(Arrays.asList("T恤", "零食"), tags(page.findViewById(R.id.dh)));

        page = openSearch();
        assertEquals(Arrays.asList("T恤", "零食"), tags(page.findViewById(R.id.dh)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mx).getVisibility());
        page.findViewById(R.id.lh).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.mx).getVisibility());
        assertEquals(0, tags(page.findViewById(R.id.dh)).size());
        assertEquals(View.GONE, openSearch().findViewById(R.id.mx).getVisibility());
    }

    /**
     * Setting text without submitting is enough to show kt, with three related words in rh.
     * Tapping the second searches "耳机 蓝牙", hides kt and puts that phrase first in history.
     * Emptying the box later keeps kt hidden.
     */
    @Test
    public void typingListsRelatedWordsAndTappingOneSearchesIt() {
        GoodsSearchProActivity page = openSearch();
        ((EditText) page.findViewById(R.id.cr)).setText("耳机");
        ListView words = (ListView) page.findViewById(R.id.rh);
        Stub.waitFor(() -> page.findViewById(R.id.kt).getVisibility() == View.VISIBLE);
        assertEquals(3, words.getAdapter().getCount());
        assertEquals(Arrays.asList("耳机", "耳机 蓝牙", "耳机 头戴"),
                Arrays.asList(words.getItemAtPosition(0), words.getItemAtPosition(1), words.getItemAtPosition(2)));

        words.performItemClick(null, 1, 1);
        results(page, 1);
        assertEquals(View.GONE, page.findViewById(R.id.kt).getVisibility());
        assertEquals("耳机 蓝牙", tags(page.findViewById(R.id.dh)).get(0));

        page.findViewById(R.id.pt).performClick();
        ((EditText) page.findViewById(R.id.cr)).setText("");
        assertEquals(View.GONE, page.findViewById(R.id.kt).getVisibility());
    }

    /**
     * A keyword of spaces only shows no results and adds nothing to history, so mx stays gone. The
     * wait that already holds lets queued work run before those checks, and clicking nq finishes
     * the page.
     */
    @Test
    public void anEmptyKeywordDoesNothingAndBackCloses() {
        GoodsSearchProActivity page = openSearch();
        type(page, "   ");
        Stub.waitFor(() -> true);
        assertEquals(View.GONE, page.findViewById(R.id.search_result_list).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mx).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cr).getVisibility());

        page.findViewById(R.id.nq).performClick();
        assertTrue(page.isFinishing());
    }
}
