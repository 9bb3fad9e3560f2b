package funu;

import android.webkit.WebView;

/**
 * Told when a web view has finished loading a page.
 */
public interface PageLoadListener {
    void onPageFinished(WebView webView, String url);
}
