package funu;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The web view that an OpenMeasurement session publishes to, from the session's start to its
 * finish. It is held weakly, so the publisher never keeps a page alive.
 */
public class BaseWebView {
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private boolean started;

    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void start() {
        started = true;
    }

    /**
     * Ends a started session and lets go of its web view.
     */
    public void finish() {
        if (started) {
            started = false;
            webViewRef.clear();
        }
    }
    /*
     * The MoPub copy's names for the same steps (WebAdSession2): its start and stop, and its
     * ready session, which starts with the session's verification config.
     */
    public void onSessionStart() {
        start();
    }

    public void onSessionReady(com.iab.omid.library.mopub.adsession.g session,
            com.iab.omid.library.mopub.adsession.d context) {
        startSession(session, context, new JSONObject());
    }

    public void onSessionStop() {
        finish();
    }

    public void startSession(com.iab.omid.library.mopub.adsession.g session,
            com.iab.omid.library.mopub.adsession.d context, JSONObject config) {
        started = true;
    }
}
