package com.dravinex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/** Page statistics: a page the user sees, logged through StatAgent. */
public class PageTrackUtil {

    public static void trackPage(Context context, String page) {
        StatAgent.onEvent(context, "page", page);
    }
}
