package com.dravinex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client holding the fragment; it ignores progress and only forwards received titles to the
 * default handling.
 */
class IndexTodayNewsFragment$5 extends WebChromeClient {
    final IndexTodayNewsFragment outerFragment;

    IndexTodayNewsFragment$5(IndexTodayNewsFragment fragment) {
        super();
        this.outerFragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
