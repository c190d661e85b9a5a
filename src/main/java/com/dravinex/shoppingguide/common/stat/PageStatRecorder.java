package com.dravinex.shoppingguide.common.stat;

import com.dravinex.shoppingguide.util.log.LogUtil;

/**
 * Records the page shown for the statistics; statistics only log.
 */
public class PageStatRecorder {

    public static void record(String page) {
        LogUtil.debug("page stat: " + page);
    }
}
