package com.dravinex.shoppingguide.util.format;

/** Number texts for the goods rows: prices and counts without a needless ".0". */
public class PriceFormatter {

    public static String format(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
