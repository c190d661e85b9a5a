package com.dravinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The order-by bar above a goods list. GoodsListPageView only hands it out; the layout that holds
 * it supplies its children.
 */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context) {
        super(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
