/*
 * Drives a web column's panels from WebView callbacks. loadPage must run first: it turns on
 * JavaScript, installs the client and wires the reload button, and reload then shows the loading
 * panel and loads the page address. The failed flag is shared between the client's callbacks and
 * reload, and showState reads it to choose the error panel and to stop the pull-to-refresh
 * indicator.
 */
package com.dravinex.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravinex.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * Loads the column's page in the web view: the loading panel while it loads, the error panel
 * (whose button reloads) when the load fails.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;
    /**
     * Set by onReceivedError and cleared when a page starts or a reload begins; showState reads it
     * to show or hide the error panel.
     */
    private boolean failed;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void loadPage() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                showState();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Also runs after a failed load; failed is still true then, so the error panel
                // stays up.
                showState();
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    @Override
    public void reload() {
        failed = false;
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageParam());
    }

    private void showState() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
    }
}
