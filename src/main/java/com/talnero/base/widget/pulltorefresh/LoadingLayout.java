package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import video.watchit.R;

/**
 * The header of a {@link PullToRefreshBase}: the pull animation ({@link PullHeaderLayout}) and,
 * along its lower edge, the strip that shows a refresh tip.
 */
public class LoadingLayout extends FrameLayout {
    final PullHeaderLayout headerLayout;
    private final TextView tipView;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        headerLayout = new PullHeaderLayout(context, mode);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(getResources().getColor(R.color.ptr_tip_text));
        tipView.setVisibility(View.GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ptr_tip_height), Gravity.BOTTOM);
        addView(tipView, tipParams);
    }

    void setTopHeight(int height) {
        headerLayout.setTopHeight(height);
    }

    void onPull(int dy) {
        headerLayout.onPull(dy);
    }

    /** The icon stops following the pull and spins until {@link #reset()}. */
    void refreshing() {
        headerLayout.iconLocked = true;
        ((LoadingIndicator) headerLayout.loadingIconView).start();
    }

    void reset() {
        headerLayout.postResetAnimation();
    }

    void showTip(String tip, PullToRefreshBase.RefreshTipState tipState) {
        tipView.setText(tip);
        tipView.setBackgroundColor(getResources().getColor(tipState.colorRes));
        tipView.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.INVISIBLE);
    }

    void hideTip() {
        tipView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
    }
}
