/*
 * Pixel sizes taken from the system resources rather than from a context: dp converted with
 * Math.round, and the status bar height.
 */
package com.dravinex.shoppingguide.util.common;

import android.content.res.Resources;

public class DisplayUtil {

    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen gives id 0, so the height is 0 then.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
