/*
 * Stand-in for the OM SDK's script loader as the ushareit copy names it (the Open Measurement
 * SDK, which no registry serves): hands on to the built WebViewLoader.
 */
package funu;

import android.webkit.WebView;

public class OmidManager {
    private static final OmidManager INSTANCE = new OmidManager();

    public static OmidManager getInstance() {
        return INSTANCE;
    }

    public void loadScript(WebView webView, String script) {
        WebViewLoader.getInstance().loadScript(webView, script);
    }

    public void injectScriptUrl(WebView webView, String url) {
        WebViewLoader.getInstance().injectScriptUrl(webView, url);
    }
}
