package com.dravinex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user, kept in the preferences "user": a user is signed in while a token is stored.
 */
public class LoginUtil {

    private static final String PREFS = "user";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** Signs the user in: the token is stored where isLoggedIn reads it. */
    public static void login(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }
}
