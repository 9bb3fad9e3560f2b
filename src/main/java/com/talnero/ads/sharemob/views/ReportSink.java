package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * The web view of an ad's page: it loads the page's links in itself and tells its listener
 * whether its content is scrolled to its top.
 */
public class ReportSink extends WebView {
    private OnTopChangedListener onTopChangedListener;
    private boolean isTop = true;
    /** Set once the page is ready for its script's calls. */
    boolean ready;

    public interface OnTopChangedListener {
        void onTopChanged(ReportSink reportSink, boolean isTop);
    }

    public ReportSink(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Hands a result of the page's bridge calls to the page: its script function named key gets
     * value (JSON text) as a string.
     */
    void handlePair(String key, String value) {
        evaluateJavascript(key + "(" + JSONObject.quote(value) + ")", null);
    }

    public void setOnTopChangedListener(OnTopChangedListener listener) {
        onTopChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        if (top != isTop) {
            isTop = top;
            if (onTopChangedListener != null) {
                onTopChangedListener.onTopChanged(this, top);
            }
        }
    }
}
