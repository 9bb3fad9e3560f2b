/*
 * Holds a WebView through a weak reference, so this reference alone does not keep the view from
 * being garbage collected.
 */
package funu;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef2 extends WeakReference<WebView> {

    public WebViewRef2(WebView webView) {
        super(webView);
    }


}
