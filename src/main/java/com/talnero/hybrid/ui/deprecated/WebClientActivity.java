package com.talnero.hybrid.ui.deprecated;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.hybrid.api.inject.HybridInject;

import funu.TaskExecutor;

/**
 * The older web page: shows the intent's "url" in a web view that keeps the links it follows.
 * With "gp_exit", a link to the Play Store opens in the store app and the page closes. An APK that
 * the page downloads goes to the app's downloads (DownloadStartListener, ApkDownloadTask).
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
        webView.setDownloadListener(new DownloadStartListener(this));
        setContentView(webView);
        webView.loadUrl(url);
    }

    /** An APK that the page downloads goes to the app's downloads, unless one of its url is there. */
    void startDownloadApk(String url, long contentLength) {
        TaskExecutor.exec(new ApkDownloadTask(this, url, contentLength));
    }

    /** Another file that the page downloads is handed to the system. */
    void startDownloadOther(String url, String contentDisposition, String mimetype) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    /** status is the app's download of the url: -1 none, 0 running, 1 done. */
    void startDownloadToAppManager(int status, String name, long contentLength, String url) {
        ApkDownloadInjector inject = HybridInject.getDownloadInject();
        if (status == -1 && inject != null) {
            inject.downloadApk(getApplicationContext(), url, name, contentLength, "web_client");
        }
    }

    String getApkNameFromUrl(String url) {
        return URLUtil.guessFileName(url, null, "application/vnd.android.package-archive");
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
