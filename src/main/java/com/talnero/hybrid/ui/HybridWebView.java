package com.talnero.hybrid.ui;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A hybrid page's web view, which tells a listener when each page has finished loading. */
public class HybridWebView extends WebView {

    public interface OnFinishedListener {
        void onFinished(String url);
    }

    public HybridWebView(Context context) {
        super(context);
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onFinished(url);
            }
        });
    }
}
