package funu;

import android.webkit.WebView;

class UrlLoadTask2 implements Runnable {
    final WebViewHelper helper;
    final WebView webView;
    final String url;

    UrlLoadTask2(WebViewHelper webViewHelper, WebView webView, String str) {
        this.helper = webViewHelper;
        this.webView = webView;
        this.url = str;
    }

    /**
     * WebView calls belong on its own thread, so post this Runnable there.
     */
    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
