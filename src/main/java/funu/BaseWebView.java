package funu;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The web view that an OpenMeasurement session publishes to. It is held weakly, so the publisher
 * never keeps a page alive.
 */
public class BaseWebView {
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);

    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }
}
