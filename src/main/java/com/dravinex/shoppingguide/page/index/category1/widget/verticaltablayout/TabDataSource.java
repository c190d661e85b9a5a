/*
 * Contract that a vertical tab layout asks for its contents: how many items there are, each
 * position's height and span, the item data, and the group an item position falls under.
 */
package com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabDataSource {
    /**
     * 总共有多少个item
     */
    int getTabCount();

    /**
     * 获取每一个item在界面上的高度
     */
    int getTabHeight(int position);

    /**
     * 根据位置获取当前tabItem的数据
     */
    TabData.TabItemData getTabData(int position);

    /**
     * 获取Group下TabItem的层级
     */
    TabData.TabGroupData getGroupData(int tabPosition);

    /**
     * 获取item的span值
     */
    int getTabSpan(int position);

}
