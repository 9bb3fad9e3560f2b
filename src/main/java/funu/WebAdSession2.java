/*
 * Manages a WebView for an ad session: start builds a JavaScript-enabled WebView and injects the
 * session id plus one script per resource, ready passes a JSON config of the context's resources
 * to startSession, and stop posts a cleanup delayed by the time since loading, then drops the
 * WebView reference.
 */
package funu;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebAdSession2 extends BaseWebView {
    private final String sessionId;

    /**
     * Null until createWebView runs; onSessionStop then counts 4000 ms as elapsed, giving the 2000
     * ms minimum delay.
     */
    private Long lastLoadTime = null;

    WebView webView;

    private Map<String, com.iab.omid.library.mopub.adsession.f> resources;

    public WebAdSession2(
            Map<String, com.iab.omid.library.mopub.adsession.f> resources
            , String adSessionId) {
        this.resources = resources;
        this.sessionId = adSessionId;
    }

    @Override
    public void onSessionStart() {
        super.onSessionStart();
        createWebView();
    }

    @Override
    public void onSessionReady(com.iab.omid.library.mopub.adsession.g session, com.iab.omid.library.mopub.adsession.d sessionContext) {
        JSONObject config = new JSONObject();
        Map<String, com.iab.omid.library.mopub.adsession.f> resources = sessionContext.d();
        Iterator<String> keys = resources.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next();
            JsonHelper.putResource(config, key, (com.iab.omid.library.mopub.adsession.f) resources.get(key));
        }

        startSession(session, sessionContext, config);
    }

    @Override
    public void onSessionStop() {
        super.onSessionStop();

        long timeSinceLastLoadMilli;
        if (lastLoadTime == null) {
            timeSinceLastLoadMilli = 4000L;
        } else {
            long nanos = NanoClock.nanoTime() - lastLoadTime;
            timeSinceLastLoadMilli = TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS);
        }

        // Wait until 4 s have passed since the last load, but never less than 2 s.
        long postDelay = Math.max(4000L - timeSinceLastLoadMilli,
                2000L);

        // Example: a stop 1500 ms after load gives 2500 ms, and a stop 3000 ms after gives 1000,
        // raised to 2000. new Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(new WebViewCleanupTask(this), postDelay);

        webView = null;
    }

    void createWebView() {
        webView = new WebView(AppContextHolder.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);

        setWebView(webView);

        ScriptInjector injector = ScriptInjector.getInstance();
        injector.injectSession(webView, sessionId);


        for (String key : resources.keySet()) {
            String variation = resources.get(key).a().toExternalForm();

            injector = ScriptInjector.getInstance();
            injector.injectResource(webView, variation, key);
        }

        // Taken after every script is injected, so the stop delay counts from the end of
        // injection.
        lastLoadTime = NanoClock.nanoTime();
    }
}
