/*
 * On start, creates a JavaScript-enabled WebView, registers it with the base class, loads the
 * custom data through WebViewLoader and injects each verification script URL. On finish, the
 * WebView field is cleared at once while its destruction is posted two seconds later.
 */
package funu;

import android.os.Handler;
import android.webkit.WebView;

import java.util.List;

public class OmidWebViewSession extends BaseWebView {
    WebView webView;
    private List<com.iab.omid.library.mintegral.adsession.VerificationScriptResource> verificationResources;
    private final String customData;

    public OmidWebViewSession(List<com.iab.omid.library.mintegral.adsession.VerificationScriptResource> list, String str) {
        this.verificationResources = list;
        this.customData = str;
    }

    @Override
    public void start() {
        super.start();
        setupWebView();
    }

    @Override
    public void finish() {
        super.finish();
        // new Handler() binds to the calling thread's Looper, so finish must run on a thread that
        // has one.
        new Handler().postDelayed(new WebViewDestroyer(this), 2000L);
        this.webView = null;
    }

    void setupWebView() {
        this.webView = new WebView(AppContextHolder.getInstance().getContext());
        this.webView.getSettings().setJavaScriptEnabled(true);
        setWebView(this.webView);
        WebViewLoader.getInstance().loadScript(this.webView, this.customData);
        for (com.iab.omid.library.mintegral.adsession.VerificationScriptResource resource : this.verificationResources) {
            WebViewLoader.getInstance().injectScriptUrl(this.webView, resource.getResourceUrl().toExternalForm());
        }
    }
}
