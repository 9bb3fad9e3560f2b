package funu;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Declares request-based and URL-based forms of the error and override callbacks, so an
 * implementer handles both.
 */
public interface WebViewEventListener {
    void doUpdateVisitedHistory(WebView webView, String str, boolean z);

    void onPageFinished(WebView webView, String str);

    void onPageStarted(WebView webView, String str, Bitmap bitmap);

    void onReceivedError(WebView webView, int i, String str, String str2);

    void onReceivedRequestError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    boolean shouldOverrideRequest(WebView webView, WebResourceRequest webResourceRequest);

    boolean shouldOverrideUrl(WebView webView, String str);
}
