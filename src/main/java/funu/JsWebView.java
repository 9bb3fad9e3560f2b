/*
 * Holds a WebView for script use, first turning on JavaScript in its settings if it is off; a null
 * WebView is stored without any changes.
 */
package funu;

import android.webkit.WebView;

/**
 * 持有 webview 和对应的操作
 */
public class JsWebView extends BaseWebView {
    public JsWebView(WebView webView) {
        if (webView != null) {
            // WebView 需开启 Js 支持
            if (!webView.getSettings().getJavaScriptEnabled()) {
                webView.getSettings().setJavaScriptEnabled(true);
            }
        }

        setWebView(webView);
    }
}
