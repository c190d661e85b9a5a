package com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What a tab shows: the item's title, and the group a tab belongs to (null when tabs are not
 * grouped).
 */
public class TabData {

    public static class TabItemData {
        private final String title;

        public TabItemData(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TabGroupData {
        private final String title;

        public TabGroupData(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
