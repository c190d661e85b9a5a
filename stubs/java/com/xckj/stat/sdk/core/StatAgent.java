/*
 * Stand-in for the statistics SDK's StatAgent (com.xckj.stat.sdk, not served by any registry
 * here): the members the app calls, which only log the events.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    private static final String TAG = "StatAgent";

    public static void onPageStart(String page) {
        Log.i(TAG, "page start: " + page);
    }

    public static void onPageEnd() {
        Log.i(TAG, "page end");
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end: " + page);
    }

    public static void onPageVisible() {
        Log.i(TAG, "page visible");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.i(TAG, "event: " + event + " " + label);
    }
}
