package com.talnero.hybrid.ui.deprecated;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.hybrid.api.inject.HybridInject;

import funu.ShareContent;
import funu.ShareDialogs;
import funu.TaskExecutor;

import video.watchit.R;

/**
 * The older web page: shows the intent's "url" in a web view that keeps the links it follows,
 * with a toolbar (ToolbarClickListener: back, forward, reload, share, open in a browser). A page
 * that fails to load shows an error view whose reload button reloads it, and it reloads by itself
 * when the network comes back (ConnectivityReceiver); the page's alerts show in the app's
 * confirm dialog (DialogHandler). With "gp_exit", a link to the Play Store opens in the store app
 * and the page closes. An APK that the page downloads goes to the app's downloads
 * (DownloadStartListener, ApkDownloadTask).
 */
@Deprecated
public class WebClientActivity extends FragmentActivity {
    WebView mWebView;
    boolean mShouldReloadForConnected;
    private View errorView;
    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.web_client);
        mWebView = findViewById(R.id.web_client_page);
        errorView = findViewById(R.id.web_client_error);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PageClient(this, getIntent().getBooleanExtra("gp_exit", false)));
        mWebView.setWebChromeClient(new DialogHandler(this));
        mWebView.setDownloadListener(new DownloadStartListener(this));
        ToolbarClickListener toolbar = new ToolbarClickListener(this);
        for (int id : new int[]{R.id.g6, R.id.go, R.id.h2, R.id.h7, R.id.gv, R.id.rv}) {
            findViewById(id).setOnClickListener(toolbar);
        }
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        mWebView.loadUrl(url);
    }

    void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    /** The app's share dialog for the page's address and title. */
    void openShareDialog() {
        String url = mWebView.getUrl();
        ShareContent content = new ShareContent.Builder().setUrl(url).setWebPage(url).setTitle(mWebView.getTitle()).build();
        ShareDialogs.show("web_client", this, content, null, null, true);
    }

    void openByBrowser() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl())));
        } catch (Exception e) {
        }
    }

    /** Hides the error view and loads the page again. */
    void onErrReload() {
        errorView.setVisibility(View.GONE);
        mWebView.reload();
    }

    void onPageError() {
        errorView.setVisibility(View.VISIBLE);
        mShouldReloadForConnected = true;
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
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /** Shows the page's alerts in the app's confirm dialog. */
    static class DialogHandler extends WebChromeClient {
        final WebClientActivity activity;

        DialogHandler(WebClientActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            activity.runOnUiThread(new ConfirmDialogRunnable(this, message));
            result.confirm();
            return true;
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
            TaskExecutor.exec(new FinishCallback(activity));
            return true;
        }

        /** The page itself (not one of its parts) failed to load. */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            activity.onPageError();
        }
    }
}
