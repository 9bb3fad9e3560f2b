/*
 * Holds a WebView weakly, so this reference alone does not keep it alive.
 */
package funu;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
