/*
 * Converts dip to whole pixels and reads the screen width in pixels.
 */
package com.dravinex.shoppingguide.util.display;

import android.content.Context;

/** Sizes from the context's display metrics. */
public class DimensionUtil {

    public static int dipToPx(Context context, double dip) {
        // The + 0.5 before the int cast rounds a positive result to nearest: 3 dip at density 1.5
        // is 4.5 + 0.5 = 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
