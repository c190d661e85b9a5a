/*
 * Converts dp to pixels by the system display density, rounded; 10 dp at density 1.5 gives 15.
 */
package com.dravinex.shoppingguide.page.index.category.util;

import android.content.res.Resources;

public class ViewSizeUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
