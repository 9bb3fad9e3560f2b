/*
 * Stand-in for the OM SDK's script injector as the MoPub copy names it (the Open Measurement SDK,
 * which no registry serves; ad measurement is not rebuilt): a verification script goes to the
 * built WebViewLoader; the SDK's own session script is not served, so a session id loads nothing.
 */
package funu;

import android.webkit.WebView;

public class ScriptInjector {
    private static final ScriptInjector INSTANCE = new ScriptInjector();

    public static ScriptInjector getInstance() {
        return INSTANCE;
    }

    public void injectSession(WebView webView, String sessionId) {
        // no session script to load
    }

    public void injectResource(WebView webView, String url, String key) {
        WebViewLoader.getInstance().injectScriptUrl(webView, url);
    }
}
