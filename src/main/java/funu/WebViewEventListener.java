/*
 * Callback contract for WebView events: page start and finish, history updates, errors reported by
 * code or by request, and two override hooks. One override hook takes a URL string and the other a
 * resource request.
 */
package funu;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewEventListener {
    void doUpdateVisitedHistory(WebView webView, String url, boolean isReload);

    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedRequestError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    boolean shouldOverrideRequest(WebView webView, WebResourceRequest webResourceRequest);

    boolean shouldOverrideUrl(WebView webView, String url);
}
