/*
 * True for null, or for text that trim() leaves empty.
 */
package com.dravinex.shoppingguide.page.index.category.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
