/*
 * Runnable that loads the given URL into the WebView. WebView calls belong on the thread that
 * created the view, so run it on that thread.
 */
package funu;

import android.webkit.WebView;

class UrlLoadTask implements Runnable {
    final WebView webView;
    final String url;
    final WebViewLoader owner;

    UrlLoadTask(WebViewLoader owner, WebView webView, String url) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
