package com.dravinex.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import com.dravinex.shoppingguide.util.common.LoginUtil;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes request parameters the way the API server reads them: each value is Base64 (URL-safe,
 * UTF-8) and the signed-in user's token travels as the parameter "token".
 */
public class ParamsEncoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Takes values already passed through {@link #encode}, and adds the user's token. */
    public static Map<String, String> encodeParams(Map<String, Object> params, Context context) {
        Map<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            encoded.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (context != null && LoginUtil.isLoggedIn(context)) {
            encoded.put("token", encode(LoginUtil.getToken(context)));
        }
        return encoded;
    }
}
