package com.dravinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the older today page.
 */
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
