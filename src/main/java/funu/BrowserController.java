package funu;

import android.webkit.WebView;

/**
 * Moves a hybrid page's web view through its history: back goes to the previous page while there
 * is one, and a new address loads in the same view.
 */
public class BrowserController {
    private final WebView webView;

    public BrowserController(WebView webView) {
        this.webView = webView;
    }

    /** True when the view went back a page; false when it is on its first page. */
    public boolean goBack() {
        if (webView == null || !webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public void loadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
