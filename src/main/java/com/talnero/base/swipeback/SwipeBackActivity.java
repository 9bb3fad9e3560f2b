/*
 * Activity base that wraps its content in a SwipeBackLayout so a swipe can close it. onCreate
 * builds the layout and adds a listener that sends orientation changes to handleAutoRotate, and
 * onPostCreate attaches it to the activity, so the layout always exists before it is attached. The
 * gesture is enabled only when the top activity service is present and says this is not the last
 * activity. Opening and finishing use the same pair of transition animations.
 */
package com.talnero.base.swipeback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.base.activity.BaseActivity;

import funu.ActivityProvider3;
import funu.NavigationManager;

import video.watchit.R;

public class SwipeBackActivity extends BaseActivity {

    private SwipeBackLayout mSwipeBackLayout;
    private SwipeBackLayout.SwipeListener mSwipeListener = new SwipeBackActivityListener(this);

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ag, R.anim.ah);
    }

    @Override
    public View findViewById(int i) {
        View view = super.findViewById(i);
        // When the normal lookup finds nothing, the swipe layout is searched too; before onCreate
        // it is null, and the normal result is returned.
        return view == null && mSwipeBackLayout != null ? mSwipeBackLayout.findViewById(i) : view;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    protected boolean handleBackPressed() {
        return false;
    }

    protected void handleAutoRotate(int orientation) {
    }

    void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeBackLayout.setLayoutParams(params);
        ActivityProvider3 topActivity = NavigationManager.getInstance().getService("app/service/top_activity", ActivityProvider3.class);
        // If the service is missing, the gesture stays disabled.
        mSwipeBackLayout.setEnableGesture(topActivity != null && !topActivity.isLastActivity(this));
        mSwipeBackLayout.addSwipeListener(mSwipeListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onActivityCreate();
        overridePendingTransition(R.anim.ag, R.anim.ah);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        mSwipeBackLayout.attachToActivity(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public boolean swipeBackPriority() {
        // Swipe-back takes priority only while the fragment back stack holds at most one entry.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    @Override
    public String getFeatureId() {
        return null;
    }
}
