/*
 * Stand-in for the OM SDK's delayed web-view destroyer as the MoPub copy names it (the Open
 * Measurement SDK, which no registry serves): WebAdSession2 posts it on stop; it destroys the web
 * view that the session held when it was made.
 */
package funu;

import android.webkit.WebView;

class WebViewCleanupTask implements Runnable {
    private final WebView webView;

    WebViewCleanupTask(WebAdSession2 session) {
        this.webView = session.webView;
    }

    @Override
    public void run() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
