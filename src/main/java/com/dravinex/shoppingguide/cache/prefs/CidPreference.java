package com.dravinex.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category id that a push names, kept in SharedPreferences for the today page.
 */
public class CidPreference {

    private static final String NAME = "cid_preference";

    public static String getCid(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
