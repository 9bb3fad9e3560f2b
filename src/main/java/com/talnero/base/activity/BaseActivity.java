package com.talnero.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.talnero.base.event.IEventData;
import com.talnero.base.util.StatusBarListener;
import com.talnero.base.util.SystemBarTintController;
import com.talnero.core.utils.permission.PermissionsUtils;

import java.util.Map;

import funu.ActivityDelegate;
import funu.ActivityDelegate2;
import funu.BundleInstallListener;
import funu.PermissionRequestHandler;

/**
 * Activity base: hands every lifecycle, result, permission and navigation call to an
 * ActivityDelegate (stats, page session, event dispatch to fragments, the app's ActivityHelper),
 * and tints the status bar from the subclass's theme hooks.
 */
public abstract class BaseActivity extends FragmentActivity implements ActivityDelegate2.ActivityHost, StatusBarListener {
    private final ActivityDelegate<BaseActivity> mHandler = new ActivityDelegate<>(this);
    private final PermissionRequestHandler mPermissionCallback = new PermissionRequestHandler();

    /** The feature name this page reports under. */
    public abstract String getFeatureId();

    /** Off, the page opens without its window animation. */
    protected void setAnimationEnabled(boolean enabled) {
        if (!enabled) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        mHandler.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mHandler.onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mHandler.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHandler.onPostCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mHandler.onContentChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHandler.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHandler.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Tags the intent with this page as the referrer ("class_pre") before starting. */
    @Override
    public void startActivity(Intent intent) {
        mHandler.startActivity(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        mHandler.startActivityForResult(intent, requestCode);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        mHandler.startActivityFromFragment(fragment, intent, requestCode);
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mHandler.setTitle(title == null ? null : title.toString());
    }

    /**
     * The back key first goes to handleBackPressed (the fragments, as event 1); when nothing
     * consumes it the activity goes back through onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Offers the back press to the delegate and the fragments; true when one consumed it. */
    protected boolean handleBackPressed() {
        return mHandler.dispatchActivityEvent(1, null);
    }

    @Override
    public void onBackPressed() {
        onBackPressedEx();
    }

    /** The page's own back handling; by default it leaves the page. */
    public void onBackPressedEx() {
        super.onBackPressed();
    }

    public boolean dispatchActivityEvent(int eventType, IEventData data) {
        return mHandler.dispatchActivityEvent(eventType, data);
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData data) {
        return false;
    }

    @Override
    public boolean onEvent(int eventType, IEventData data) {
        return false;
    }

    public RequestManager getRequestManager() {
        return mHandler.getRequestManager();
    }

    public SystemBarTintController getSystemBarTintController() {
        return mHandler.getSystemBarTintController();
    }

    public boolean isResumedEx() {
        return mHandler.isResumed();
    }

    // Theme hooks.

    /** A white page with dark status bar icons. */
    public boolean isUseWhiteTheme() {
        return false;
    }

    protected boolean isStatusBarTintEnable() {
        return false;
    }

    /** Colour resource of the title bar. */
    protected int getPrimaryColor() {
        return video.watchit.R.color.primary_blue;
    }

    /** Colour resource of the status bar. */
    protected int getPrimaryDarkColor() {
        return video.watchit.R.color.primary_dark_blue;
    }

    /** The status bar colour as a colour value. */
    protected int getPrimaryDarkColorReal() {
        return getResources().getColor(getPrimaryDarkColor());
    }

    public boolean isUseWhiteThemeEx() {
        return isUseWhiteTheme();
    }

    public boolean isStatusBarTintEnableEx() {
        return isStatusBarTintEnable();
    }

    public int getPrimaryDarkColorRealEx() {
        return getPrimaryDarkColorReal();
    }

    /**
     * Tints the status bar with the primary dark colour, or turns the tint off, and uses dark
     * icons on a white theme.
     */
    protected void setStatusBarColor() {
        SystemBarTintController controller = getSystemBarTintController();
        if (isStatusBarTintEnable()) {
            controller.setStatusBarTintEnabled(true);
            controller.setStatusBarColor(getPrimaryDarkColorReal());
        } else {
            controller.setStatusBarTintEnabled(false);
        }
        controller.setLightStatusBar(isUseWhiteTheme());
    }

    @Override
    public boolean isLightStatusBar() {
        return isUseWhiteTheme();
    }

    // ActivityDelegate2.ActivityHost

    @Override
    public void setStatusBarColorEx() {
        setStatusBarColor();
    }

    @Override
    public ActivityDelegate2 getHandler() {
        return mHandler;
    }

    @Override
    public FragmentActivity getTargetActivity() {
        return this;
    }

    @Override
    public FragmentManager getFragmentManagerEx() {
        return getSupportFragmentManager();
    }

    @Override
    public String getLoggerTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getTimingStartTag() {
        return getClass().getSimpleName() + ".onCreate";
    }

    /** Id of the view under which the status bar tint is drawn; 0 tints the window. */
    @Override
    public int getTopLayoutEx() {
        return 0;
    }

    @Override
    public boolean needSetOrientationEx() {
        return needSetOrientation();
    }

    /** Whether the page is held in portrait; a page that turns with the device answers false. */
    protected boolean needSetOrientation() {
        return true;
    }

    @Override
    public boolean shouldStartFlashActivityOnResume() {
        return true;
    }

    @Override
    public boolean shouldStopVideoPlay() {
        return false;
    }

    /** Extra stats values sent with this page's pause and resume. */
    @Override
    public void buildStatsExtraMapForPauseOrResume(Map<String, String> map) {
    }

    @Override
    public BundleInstallListener getBundleInstallStateUpdateListener() {
        return null;
    }

    @Override
    public PermissionsUtils.PermissionRequestCallback getPermissionRequestCallback() {
        return mPermissionCallback;
    }

    @Override
    public void setPermissionRequestListener(PermissionsUtils.PermissionRequestCallback callback) {
        mPermissionCallback.setCallback(callback);
    }

    @Override
    public String getClassFullName() {
        return mHandler.getClassFullName();
    }

    @Override
    public String getClassPre() {
        return mHandler.getClassPre();
    }

    @Override
    public String getClassSimpleName() {
        return mHandler.getClassSimpleName();
    }

    @Override
    public String getPageSession() {
        return mHandler.getPageSession();
    }

    @Override
    public String getPvePre() {
        return mHandler.getPvePre();
    }
}
