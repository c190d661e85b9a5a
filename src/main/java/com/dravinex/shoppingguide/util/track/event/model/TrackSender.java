package com.dravinex.shoppingguide.util.track.event.model;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/**
 * Sends tap events through the statistics service and builds the route ("page/label") that a
 * page opened by the tap carries on.
 */
public class TrackSender {

    public static void send(Context context, String action, String page, String label, String type, String extra) {
        StatAgent.onEvent(context, action, buildRoute(false, label, page) + "|" + type + (extra == null ? "" : "|" + extra));
    }

    /** "page/label"; from a push the route starts with "push/". */
    public static String buildRoute(boolean fromPush, String label, String page) {
        return (fromPush ? "push/" : "") + page + "/" + label;
    }
}
