/*
 * Turns on JavaScript for the given WebView when it is off, then stores the view through
 * setWebView.
 */
package funu;

import android.webkit.WebView;

public class JavaScriptWebView2 extends BaseWebView {
    public JavaScriptWebView2(WebView webview) {
        if (webview != null && !webview.getSettings().getJavaScriptEnabled()) {
            webview.getSettings().setJavaScriptEnabled(true);
        }
        setWebView(webview);
    }
}
