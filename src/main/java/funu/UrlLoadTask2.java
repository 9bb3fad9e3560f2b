/*
 * Runnable that calls loadUrl on its WebView with its url each time it is run.
 */
package funu;

import android.webkit.WebView;

class UrlLoadTask2 implements Runnable {
    final WebViewLoader helper;
    final WebView webView;
    final String url;

    UrlLoadTask2(WebViewLoader webViewHelper, WebView webView, String str) {
        this.helper = webViewHelper;
        this.webView = webView;
        this.url = str;
    }

    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
