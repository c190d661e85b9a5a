package com.dravinex.shoppingguide.util.stat;

import android.content.Context;

import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Page statistics of the home pages: the page view and its details (position, name, id).
 */
public class PageStatUtil {

    public static void trackPageView(Context context, String page) {
        PageTrackUtil.trackPage(context, page);
    }

    public static void trackPageDetail(Context context, String index, String from, String name, String id) {
        StatAgent.onEvent(context, "page_detail", index + "|" + from + "|" + name + "|" + id);
    }
}
