package com.dravinex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/**
 * Page statistics: a page that is shown is logged through the statistics service.
 */
public class PageTrackUtil {

    public static void trackPage(Context context, String page) {
        StatAgent.onPageStart(page);
    }
}
