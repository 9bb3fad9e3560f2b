package com.talnero.base.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnero.core.utils.Utils;

/**
 * Draws a status-bar-high view in a colour behind a translucent status bar: at the top of the
 * window, or as the first child of the given view.
 */
class TintManager {
    private final View mTintView;

    TintManager(Activity activity) {
        this(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    TintManager(Activity activity, ViewGroup parent) {
        mTintView = new View(activity);
        int height = Utils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.gravity = Gravity.TOP;
            params = lp;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        mTintView.setVisibility(View.GONE);
        parent.addView(mTintView, parent instanceof FrameLayout ? -1 : 0, params);
    }

    void setEnabled(boolean enabled) {
        mTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void setColor(int color) {
        mTintView.setBackgroundColor(color);
    }
}
