/*
 * Wraps a WebView and switches JavaScript on in its settings when it is off; a null WebView is
 * passed to setWebView unchanged.
 */
package funu;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class JavaScriptWebView extends BaseWebView {
    public JavaScriptWebView(WebView webView) {

        if (null != webView) {
            final WebSettings settings = webView.getSettings();

            if (!settings.getJavaScriptEnabled()) {
                settings.setJavaScriptEnabled(true);
            }

        }

        setWebView(webView);
    }
}
