/*
 * Stand-in for the OM SDK's delayed web-view destroyer as the ushareit copy names it (the Open
 * Measurement SDK, which no registry serves): WebAdSession posts it on destroy; it destroys the
 * web view that the session held when it was made.
 */
package funu;

import android.webkit.WebView;

class SessionRemover implements Runnable {
    private final WebView webView;

    SessionRemover(WebAdSession session) {
        this.webView = session.webView;
    }

    @Override
    public void run() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
