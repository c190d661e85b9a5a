/*
 * Adapts the level-1 category list to the vertical tab strip's data source: the tab count is the
 * list size, and each tab's text is the title of the category at that position.
 */
package com.dravinex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout.TabData;
import com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout.TabDataSource;

import java.util.List;

/**
 * The level-1 categories as the tabs of the vertical tab strip, one tab each, ungrouped; the tab
 * height is the strip's own.
 */
public class CategoryTabAdapter implements TabDataSource {

    private final List<CategoryLevel1> list;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getTabCount() {
        return list.size();
    }

    @Override
    public int getTabHeight(int position) {
        // Zero makes VerticalTabLayout fall back to the height given to setTabHeight, or to wrap
        // content when that is also zero.
        return 0;
    }

    @Override
    public TabData.TabItemData getTabData(int position) {
        return new TabData.TabItemData(list.get(position).getTitle());
    }

    @Override
    public TabData.TabGroupData getGroupData(int tabPosition) {
        return null;
    }

    @Override
    public int getTabSpan(int position) {
        return 1;
    }
}
