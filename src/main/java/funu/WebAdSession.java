/*
 * Ad measurement session backed by a WebView. On start it creates a JavaScript-enabled WebView
 * from the app context, registers it with the base session, loads the measurement script for
 * baseUrl, and then injects the URL of each verification resource. On destroy it drops the view
 * reference and schedules a SessionRemover to run two seconds later.
 */
package funu;

import android.os.Handler;
import android.webkit.WebView;

import com.iab.omid.library.ushareit.adsession.VerificationScriptResource;

import java.util.Iterator;
import java.util.List;

public class WebAdSession extends AdSessionBase {
    WebView webView;
    private final String baseUrl;
    private List<VerificationScriptResource> verifications;

    /**
     * The verification list is kept by reference and is iterated only when onStart runs.
     */
    public WebAdSession(List<VerificationScriptResource> verifications, String baseUrl) {
        this.verifications = verifications;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // new Handler() binds to the calling thread's Looper, so onDestroy must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new SessionRemover(this), 2000L);
        this.webView = null;
    }

    void initWebView() {
        this.webView = new WebView(AppHolder.getInstance().getContext());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.setWebView(this.webView);
        // The base script is loaded before any verification URL is injected into the same view.
        OmidManager.getInstance().loadScript(this.webView, this.baseUrl);

        Iterator<VerificationScriptResource> iterator = this.verifications.iterator();
        while (iterator.hasNext()) {
            VerificationScriptResource verificationScriptResource = iterator.next();
            String url = verificationScriptResource.getResourceUrl().toExternalForm();
            OmidManager.getInstance().injectScriptUrl(this.webView, url);
        }

    }
}
