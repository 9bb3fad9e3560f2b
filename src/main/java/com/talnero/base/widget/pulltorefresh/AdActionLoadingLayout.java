package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import video.watchit.R;

/**
 * The header of a pull that can open an ad: in action mode a line above the pull animation says
 * what a longer pull shows, the ad's title once there is one.
 */
public class AdActionLoadingLayout extends LoadingLayout {
    private final TextView labelView;
    private final String[] labels;

    public AdActionLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Mode currentMode,
            String[] labels) {
        super(context, mode);
        this.labels = labels;
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(getResources().getColor(R.color.ptr_tip_text));
        labelView.setVisibility(currentMode == PullToRefreshBase.Mode.PULL_ACTION ? VISIBLE : GONE);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ptr_tip_height), Gravity.CENTER));
        setTitle(null);
    }

    /** Shows the ad's title, or the plain hint without one. */
    void setTitle(String title) {
        labelView.setText(TextUtils.isEmpty(title) ? labels[1] : title);
    }
}
