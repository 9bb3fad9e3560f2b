package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Runs OpenMeasurement's scripts in a web view: script text, or a script loaded from a URL. Web
 * views are only touched on the main thread, so a call from another thread is posted there.
 */
public class WebViewLoader {
    private static final WebViewLoader INSTANCE = new WebViewLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WebViewLoader getInstance() {
        return INSTANCE;
    }

    public void loadScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            load(webView, "javascript: " + script);
        }
    }

    /**
     * Adds a script element with the URL as its source to the page.
     */
    public void injectScriptUrl(WebView webView, String scriptUrl) {
        if (!TextUtils.isEmpty(scriptUrl)) {
            loadScript(webView, "(function(){var s=document.createElement('script');s.src='"
                    + scriptUrl.replace("'", "\\'") + "';document.head.appendChild(s);})()");
        }
    }

    private void load(WebView webView, String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            mainHandler.post(new LoadUrlRunnable(this, webView, url));
        }
    }
}
