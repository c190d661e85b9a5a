package com.dravinex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/** Page tracking: logs the page through the statistics stand-in. */
public class PageTrackUtil {

    public static void trackPage(Context context, String page) {
        StatAgent.onPageStart(page);
    }
}
