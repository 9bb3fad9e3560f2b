/*
 * The contract for the object that runs a hybrid page inside BaseHybridActivity. The activity
 * calls the lifecycle and event methods in step with its own, and onKeyDown returns true when the
 * helper consumed the key. The getters expose the page's web fragment, browser controller and
 * status bar tint controller.
 */
package com.talnero.hybrid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talnero.base.util.SystemBarTintController;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.BrowserController;

public interface HybridActivityHelper {

    void onCreate(Bundle savedInstanceState);

    void onFinish();

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    HybridWebFragment getHybridWebFragment();

    BrowserController getBrowserController();

    SystemBarTintController getSystemBarTintController();

    /** The config that the page was opened with; null when its intent holds none. */
    HybridConfig.ActivityConfig getHybridParams();

}
