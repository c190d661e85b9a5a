package com.dravinex.shoppingguide.common.tab;

/**
 * The tab that a tab page reports as current ("-1": none, once the home tab's view is gone).
 */
public class TabStateUtil {

    private static String currentTab = "-1";

    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }
}
