/*
 * Base activity for hybrid pages. It forwards its lifecycle, key, result and new-intent callbacks
 * to mHybridActivityHelper. The base onCreate only registers with ActivityRegistry and sets the
 * layout, so subclasses must assign the helper right after super.onCreate, because every
 * forwarding method dereferences it. It also hosts permission requests and hands each result to
 * the one callback it holds.
 */
package com.talnero.hybrid.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionsUtils;

import funu.ActivityRegistry;

import video.watchit.R;

public class BaseHybridActivity extends FragmentActivity implements PermissionsUtils.PermissionRequestHost {

    /**
     * Assigned by subclasses in onCreate; a callback that reached it before then would throw.
     */
    protected HybridActivityHelper mHybridActivityHelper;
    protected PermissionsUtils.PermissionRequestCallback mPermissionCallback;

    @Override
    public void finish() {
        // The helper hears about the finish before the activity finishes; onStart's failure path
        // also comes through here.
        mHybridActivityHelper.onFinish();
        super.finish();
    }

    public HybridActivityHelper getHybridActivityHelper() {
        return mHybridActivityHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHybridActivityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // if the orientation changed, just do nothing.
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag needs API 23; the fullscreen layout flag draws the content
            // under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().register(this);
        setContentView(R.layout.k8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHybridActivityHelper.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper sees each key first; only keys it does not consume, such as an unhandled back
        // press, get the default handling.
        if (mHybridActivityHelper.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent before the helper sees it.
        setIntent(intent);
        mHybridActivityHelper.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Any throwable from pausing, including from the super call, is caught and dropped.
        try {
            super.onPause();
            mHybridActivityHelper.onPause();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is ignored; the result goes to whichever callback was last set through
        // setPermissionRequestListener.
        PermissionsUtils.handlePermissionsResult(permissions, grantResults, mPermissionCallback);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        mHybridActivityHelper.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHybridActivityHelper.onResume();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            mHybridActivityHelper.onStart();
        } catch (Throwable e) {
            // A failed start finishes the activity instead of letting the throwable propagate.
            finish();
        }
    }

    @Override
    public void setPermissionRequestListener(PermissionsUtils.PermissionRequestCallback callback) {
        mPermissionCallback = callback;
    }
}
