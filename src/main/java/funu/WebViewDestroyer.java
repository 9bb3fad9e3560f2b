/*
 * Destroys, when run, the WebView that the given OmidWebViewSession held at the moment this object
 * was created.
 */
package funu;

import android.webkit.WebView;

class WebViewDestroyer implements Runnable {
    private WebView webView;
    final OmidWebViewSession host;

    WebViewDestroyer(OmidWebViewSession web_host) {
        this.host = web_host;
        this.webView = this.host.webView;
    }

    @Override
    public void run() {
        this.webView.destroy();
    }
}
