/*
 * Loads the stored URL into the stored WebView when run, so the load can be handed around and
 * scheduled as a Runnable.
 */
package funu;

import android.webkit.WebView;

class LoadUrlRunnable implements Runnable {
    LoadUrlRunnable(WebViewLoader owner, WebView webView, String url) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }

    final WebViewLoader owner;
    final WebView webView;
    final String url;
}
