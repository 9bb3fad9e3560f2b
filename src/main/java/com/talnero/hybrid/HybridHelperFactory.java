package com.talnero.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.talnero.base.util.SystemBarTintController;
import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.HybridActivityHelper;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.BrowserController;

import video.watchit.R;

/**
 * Makes the helper that runs a hybrid activity's page from the config that HybridLauncher put in
 * its intent.
 */
public class HybridHelperFactory {

    public static HybridActivityHelper create(BaseHybridActivity activity) {
        return new PageHelper(activity);
    }

    /**
     * Applies the config's orientation, full screen and title, shows the page in the activity's
     * container, takes the back key for the page's history and loads a new intent's URL in place.
     */
    static class PageHelper implements HybridActivityHelper {
        private final BaseHybridActivity activity;
        private HybridWebFragment webFragment;
        private SystemBarTintController tintController;

        PageHelper(BaseHybridActivity activity) {
            this.activity = activity;
        }

        private static HybridConfig.ActivityConfig configOf(Intent intent) {
            Object config = intent == null ? null : intent.getSerializableExtra(HybridLauncher.KEY_CONFIG);
            return config instanceof HybridConfig.ActivityConfig ? (HybridConfig.ActivityConfig) config : null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            HybridConfig.ActivityConfig config = configOf(activity.getIntent());
            if (config == null) {
                activity.finish();
                return;
            }
            if (config.getOrientation() >= 0) {
                activity.setRequestedOrientation(config.getOrientation());
            }
            if (config.isFullScreen()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (config.isShowTitle() && !TextUtils.isEmpty(config.getTitle())) {
                activity.setTitle(config.getTitle());
            }
            tintController = new SystemBarTintController(activity);
            webFragment = (HybridWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hybrid_container);
            if (webFragment == null) {
                webFragment = HybridWebFragment.newInstance(config.getUrl(), config.getLevel());
                activity.getSupportFragmentManager().beginTransaction().add(R.id.hybrid_container, webFragment).commitNow();
            }
        }

        @Override
        public void onFinish() {
            if (webFragment != null && webFragment.getHybridWebView() != null) {
                webFragment.getHybridWebView().stopLoading();
            }
        }

        @Override
        public void onDestroy() {
            webFragment = null;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && getBrowserController().goBack();
        }

        @Override
        public void onNewIntent(Intent intent) {
            HybridConfig.ActivityConfig config = configOf(intent);
            if (config != null) {
                getBrowserController().loadUrl(config.getUrl());
            }
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public HybridWebFragment getHybridWebFragment() {
            return webFragment;
        }

        @Override
        public BrowserController getBrowserController() {
            return new BrowserController(webFragment == null ? null : webFragment.getHybridWebView());
        }

        @Override
        public SystemBarTintController getSystemBarTintController() {
            return tintController;
        }

        @Override
        public HybridConfig.ActivityConfig getHybridParams() {
            return configOf(activity.getIntent());
        }
    }
}
