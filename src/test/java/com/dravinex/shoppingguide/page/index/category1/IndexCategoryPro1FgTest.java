/*
 * Reaches the category tab the way a user does, by building IndexActivity and tapping the tab bar
 * label, then checks the tab against the stub server's data. One test checks that the level-one
 * tabs and the level-two pager come from the server and follow each other, and that a banner
 * starts its target page. Another replaces the shared static hot-search list and reads the search
 * box and the intent it sends. A third stops the server first and reloads through the error
 * panel's button. openCategoryTab must run, or activity be set, before tapCategoryTab, since the
 * helpers read the activity field.
 */
package com.dravinex.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.Stub;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.discount.DiscountActivity;
import com.dravinex.shoppingguide.page.index.aindex.IndexActivity;
import com.dravinex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.dravinex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.dravinex.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The category tab, as a user reaches it from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    private StubServer server;
    private IndexActivity activity;

    @Before
    public void setUp() {
        server = Stub.start();
        // Resets the shared static hot-word list, so a test does not see words left in it by
        // another test.
        HomeDataHolder.hotSearchList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new activity on every call and stores it in the field that tapCategoryTab and the
     * intent checks read.
     */
    private View openCategoryTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        return tapCategoryTab();
    }

    /**
     * Needs the activity field set; returns the category fragment's root view, which is the tree
     * the assertions search.
     */
    private View tapCategoryTab() {
        View bar = activity.findViewById(R.id.linear_index_tab_bar);
        Stub.findText(bar, "超级分类").performClick();
        return activity.getTabFragment(IndexActivity.TAB_CATEGORY).getView();
    }

    /**
     * Reads view types from the adapter by position rather than from the visible children, so rows
     * not yet laid out are counted too.
     */
    private static List<Integer> itemTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void levelOneTabsAndLevelTwoPagesComeFromTheServerAndStayInStep() {
        View root = openCategoryTab();
        final VerticalTabLayout tabs = (VerticalTabLayout) root.findViewById(R.id.vi);
        VerticalViewPager pager = (VerticalViewPager) root.findViewById(R.id.a38);
        // Waits on both the tab count and the pager's page count, since the assertions below need
        // both filled.
        Stub.waitFor(() -> tabs.getTabCount() > 0 && pager.getAdapter().getCount() > 0);

        // Only the categories of type 0, in the data's order.
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Stub.shownTexts(tabs).containsAll(java.util.Arrays.asList("女装", "男装", "美食", "数码")));
        assertEquals(View.GONE, root.findViewById(R.id.nt).getVisibility());

        // Title, banner, then the sub-classes; a category without a banner has no banner row.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        // Five adapter positions on the first category's page; type 2 at position 1 is the row
        // clicked next.
        assertEquals(java.util.Arrays.asList(4, 2, 1, 1, 1), itemTypes(page));
        // The banner follows the category's jump, app://discount?title=女装折上折.
        page.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts the activity through the activity that hosts the tab, so the started
        // intent is read from its shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("女装折上折", started.getStringExtra("intent_title"));

        tabs.getTabAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Passes a condition that already holds, placed so that waitFor runs once before the
        // fragment lookup below.
        Stub.waitFor(() -> true);
        // Finds the page by its arguments rather than by its position: the CategoryLevel2Fragment
        // with a view whose level2 argument has c_id 3; get() throws if none matches.
        RecyclerView food = (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryLevel2Fragment && f.getView() != null
                        && ((CategoryLevel2Fragment) f).getArguments().getSerializable("level2") != null
                        && ((com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel2Base)
                        f.getArguments().getSerializable("level2")).getC_id() == 3)
                .findFirst().get().getView();
        // This category has no type-2 row, so after the type-4 row come only its two type-1 rows.
        assertEquals(java.util.Arrays.asList(4, 1, 1), itemTypes(food));

        // The reverse direction: moving the pager must move the tab layout's selection and its
        // checked state with it.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(tabs.getTabAt(1).isChecked());
    }

    @Test
    public void searchBoxOpensTheSearchPageWithTheHotWordOrTheSearchEntry() {
        // One word without assign and one with assign 1; only the assigned word is expected in the
        // box.
        Goods_Search_Hot_New plain = new Goods_Search_Hot_New();
        plain.setName("跳过");
        Goods_Search_Hot_New assigned = new Goods_Search_Hot_New();
        assigned.setName("羽绒服");
        assigned.setAssign(1);
        // The home tab, shown first, loads the server's hot words; these take their place.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home tab fills the static list on start, so waiting first keeps that load from
        // overwriting the list set on the next line.
        Stub.waitFor(() -> !HomeDataHolder.hotSearchList.isEmpty());
        HomeDataHolder.hotSearchList = new ArrayList<>(java.util.Arrays.asList(assigned, plain));
        View root = tapCategoryTab();
        // Shown after the list was replaced, the category tab takes the assigned word into a1j.
        assertEquals("羽绒服", ((TextView) root.findViewById(R.id.a1j)).getText().toString());
        root.findViewById(R.id.qj).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), started.getComponent().getClassName());
        // The same word travels in the serializable extra intent_search_data_from.
        assertEquals("羽绒服", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from")).getName());

        // With no assigned hot word the box says "搜索" and sends that entry.
        HomeDataHolder.hotSearchList.clear();
        View bar = activity.findViewById(R.id.linear_index_tab_bar);
        // Calls onHiddenChanged(false) directly, so the fragment that is already shown re-reads
        // the emptied list without a tab switch.
        activity.getTabFragment(IndexActivity.TAB_CATEGORY).onHiddenChanged(false);
        assertEquals("搜索", ((TextView) root.findViewById(R.id.a1j)).getText().toString());
        root.findViewById(R.id.qj).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        Goods_Search_Hot_New sent = (Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from");
        assertNotNull(bar);
        assertEquals("搜索", sent.getName());
        // The entry sent with an empty list carries assign 1.
        assertEquals(1, sent.getAssign());
    }

    @Test
    public void serverDownShowsTheReloadPanelWhoseButtonLoadsOnceTheServerIsBack() {
        // Stopped before the activity is built, so the tab's first load fails.
        server.stop();
        View root = openCategoryTab();
        final View error = root.findViewById(R.id.ly);
        Stub.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.nt).getVisibility());

        // The new server goes into the field, so tearDown stops this instance.
        server = Stub.start();
        root.findViewById(R.id.ah).performClick();
        final VerticalTabLayout tabs = (VerticalTabLayout) root.findViewById(R.id.vi);
        Stub.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
        // After the reload, le is visible and ly is gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.le).getVisibility());
    }
}
