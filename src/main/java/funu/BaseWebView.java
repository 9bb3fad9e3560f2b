package funu;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The web view that an OpenMeasurement session publishes to, from the session's start to its
 * finish. It is held weakly, so the publisher never keeps a page alive.
 */
public class BaseWebView {
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private boolean started;

    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void start() {
        started = true;
    }

    /**
     * Ends a started session and lets go of its web view.
     */
    public void finish() {
        if (started) {
            started = false;
            webViewRef.clear();
        }
    }
}
