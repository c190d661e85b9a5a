/*
 * Stand-in for Baidu Mobile Statistics' StatService (not served by any registry here): the
 * members the app calls, which only log the page events.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String page) {
        Log.i(TAG, "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i(TAG, "page end: " + page);
    }
}
