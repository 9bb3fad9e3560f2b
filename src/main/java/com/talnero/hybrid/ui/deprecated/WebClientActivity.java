package com.talnero.hybrid.ui.deprecated;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

/**
 * The older web page: shows the intent's "url" in a web view that keeps the links it follows.
 * With "gp_exit", a link to the Play Store opens in the store app and the page closes.
 */
@Deprecated
public class WebClientActivity extends FragmentActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient(this, getIntent().getBooleanExtra("gp_exit", false)));
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    static class PageClient extends WebViewClient {
        private final WebClientActivity activity;
        private final boolean gpExit;

        PageClient(WebClientActivity activity, boolean gpExit) {
            this.activity = activity;
            this.gpExit = gpExit;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!gpExit || url == null || !(url.startsWith("market://") || url.contains("play.google.com/store"))) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            activity.finish();
            return true;
        }
    }
}
