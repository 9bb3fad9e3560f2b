package com.talnero.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content so that dragging it from the left edge slides it away: released past
 * a third of the width (or flung right) the page closes, an activity by finishing, a fragment by
 * popping its back stack; otherwise it slides back. Listeners hear the slide's progress and the
 * screen's orientation changes.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float CLOSE_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollPercentChanged(float percent);

        void onOrientationChanged(int orientation);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private View mContentView;
    private Activity mActivity;
    private Fragment mFragment;
    private boolean mEnable = true;
    private float mScrollPercent;
    private int mOrientation;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mOrientation = context.getResources().getConfiguration().orientation;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public boolean isSwipeBackEnabled() {
        return mEnable;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    /** Moves the activity's content under this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    public void attachToFragment(Fragment fragment, View view) {
        mFragment = fragment;
        addView(view);
        mContentView = view;
    }

    public void release() {
        mListeners.clear();
        mActivity = null;
        mFragment = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onOrientationChanged(mOrientation);
            }
        }
    }

    private void closePage() {
        if (mFragment != null) {
            if (mFragment.isAdded()) {
                mFragment.getParentFragmentManager().popBackStack();
            }
        } else if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onScrollPercentChanged(mScrollPercent);
            }
            if (mScrollPercent >= 1) {
                closePage();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = xvel > 0 || mScrollPercent > CLOSE_THRESHOLD ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
