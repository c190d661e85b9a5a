package com.dravinex.shoppingguide.util.stat.analytics.event;

import android.content.Context;

import com.dravinex.shoppingguide.util.track.event.model.TrackSender;

/**
 * Event statistics of the home pages, sent like the other tap events (TrackSender).
 */
public class EventStatUtil {

    public static String buildStatKey(boolean fromPush, String page, String label) {
        return TrackSender.buildRoute(fromPush, label, page);
    }

    public static void trackEvent(Context context, String action, String label, String page, String type, String extra) {
        TrackSender.send(context, action, page, label, type, extra);
    }
}
