package com.talnero.hybrid.ui.deprecated;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;

import funu.TaskExecutor;
import funu.TipLayoutUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

@Deprecated
public class WebMarketActivity extends FragmentActivity {

    /**
     * Fallback market parameters copied from intent extras in onCreate; TimeoutCallback reads them
     * directly.
     */
    String mPkgName;
    String mReferrer;
    String mUtmSource;
    String mUtmMedium;
    /**
     * Stays false when the "force_use_gp" extra is absent.
     */
    boolean mForceUseGp;

    private String mUrl;
    private WebView mWebView;
    private long mStartTime;
    private Timer mTimer;
    /**
     * Set by the first defaultHandle call; compareAndSet makes the check and the set a single
     * step, so competing triggers open the market only once.
     */
    private AtomicBoolean mIsCollected = new AtomicBoolean(false);
    /**
     * Scheduled at most once, and only when the intent carries a "url" extra.
     */
    private TimerTask mTask = new ReloadTimerTask(this);

    private void cancelTimer() {
        // mTimer stays null when no "url" extra was given.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    final void defaultHandle(String pkgName, String referrer, String utmSource, String utmMedium, boolean forceUseGp) {
        if (!mIsCollected.compareAndSet(false, true)) {
            // Later triggers stop here, for example an onReceivedError that arrives after the
            // redirect was handled.
            return;
        }
        cancelTimer();
        TaskExecutor.exec((new MarketCallback(this, pkgName, referrer, utmSource, utmMedium, forceUseGp)), 0L, 100L);
        // The activity finishes right after scheduling; MarketCallback does not need it alive.
        finish();
    }

    /**
     * Reads query parameters by position. The first must contain "id" and yields the text after
     * its '='; the second must contain "referrer" and is kept whole, name included. If both are
     * found, it forces the Play Store and keeps the intent's UTM values; otherwise, or on any
     * exception, it uses the intent's fallback values.
     */
    private void handleUrl(String url) {
        try {
            int str = url.indexOf("?");
            // Without a '?', indexOf returns -1 and the whole URL is split.
            String rr = url.substring(str + 1);
            String[] params = rr.split("&");
            String pkgName = params[0] != null && params[0].contains("id") ?
                    params[0].substring(params[0].indexOf("=") + 1) : "";
            String referrer = params[1] != null && params[1].contains("referrer") ?
                    params[1] : "";
            if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(referrer)) {
                defaultHandle(pkgName, referrer, mUtmSource, mUtmMedium, true);
            } else {
                defaultHandle(mPkgName, mReferrer, mUtmSource, mUtmMedium, mForceUseGp);
            }
        } catch (Exception e) {
            defaultHandle(mPkgName, mReferrer, mUtmSource, mUtmMedium, mForceUseGp);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back finishes without going through defaultHandle, so no market is opened; onDestroy
        // cancels the timer.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TipLayoutUtils.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.xt);
        // Created in code and kept invisible; it is used to follow the link's redirects through
        // MarketWebClient.
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new MarketWebClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.setVisibility(View.INVISIBLE);

        if (getIntent().hasExtra("pkg_name")) {
            mPkgName = getIntent().getStringExtra("pkg_name");
        }

        if (getIntent().hasExtra("referrer")) {
            mReferrer = getIntent().getStringExtra("referrer");
        }

        if (getIntent().hasExtra("utm_source")) {
            mUtmSource = getIntent().getStringExtra("utm_source");
        }

        if (getIntent().hasExtra("utm_medium")) {
            mUtmMedium = getIntent().getStringExtra("utm_medium");
        }

        if (getIntent().hasExtra("force_use_gp")) {
            mForceUseGp = getIntent().getBooleanExtra("force_use_gp", true);
        }

        // Without a "url" extra, nothing loads and no timer starts, so the activity stays open
        // until something else finishes it.
        if (getIntent().hasExtra("url")) {
            mTimer = new Timer();
            // After 15000 ms with no redirect or error handled, ReloadTimerTask triggers the
            // fallback.
            mTimer.schedule(mTask, 15000);
            mUrl = getIntent().getStringExtra("url");
            // Start time is used only to log how long each redirect took.
            mStartTime = System.currentTimeMillis();
            mWebView.loadUrl(mUrl);
            Logger.log("UI.WebMarketActivity", "load url=" + mUrl + " time:" + mStartTime);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a timeout that is still pending once the activity is going away.
        cancelTimer();
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The empty body skips saving instance state, including the views' state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.onPause(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("UI.WebMarketActivity", WebMarketActivity.class.getSimpleName() + ".onResume()");
        StatsReporter.onResume(this, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class MarketWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            Pair<Boolean, Boolean> pair = NetUtils.checkConnected(WebMarketActivity.this);
            // Checked at each page start; with neither connection up, the fallback fires at once
            // instead of waiting for the timer.
            if (!pair.first && !pair.second) {
                defaultHandle(mPkgName, mReferrer, mUtmSource, mUtmMedium, mForceUseGp);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error falls back immediately to the intent values.
            defaultHandle(mPkgName, mReferrer, mUtmSource, mUtmMedium, mForceUseGp);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            long reloadTime = System.currentTimeMillis() - mStartTime;
            Logger.log("UI.WebMarketActivity", "overLoad url=" + url + " reload Time:" + reloadTime);
            // Market and Play Store URLs are handled here and not loaded; returning true stops the
            // WebView from following them, while other URLs load normally.
            if (url.startsWith("market://") || url.startsWith("https://play.google.com/")) {
                handleUrl(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
