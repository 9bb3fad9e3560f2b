/*
 * Swipe listener for the activity: it ignores scroll percentage and passes orientation changes to
 * the activity's handleAutoRotate hook.
 */
package com.talnero.base.swipeback;

class SwipeBackActivityListener implements SwipeBackLayout.SwipeListener {

    private final SwipeBackActivity activity;

    SwipeBackActivityListener(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollPercentChanged(float percent) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        activity.handleAutoRotate(orientation);
    }
}
