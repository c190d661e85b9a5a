/*
 * Static wrappers over android.util.Log that pair messages with one fixed tag; several methods are
 * aliases at the same level.
 */
package com.dravinex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log: every level goes to logcat under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * The only method here that ignores TAG; the caller's tag goes straight to Log.i.
     */
    public static void printTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
