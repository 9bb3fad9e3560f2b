/*
 * Swipe listener for the fragment: it ignores scroll percentage and passes orientation changes to
 * the fragment's handleAutoRotate hook.
 */
package com.talnero.base.swipeback;

class SwipeBackFragmentListener implements SwipeBackLayout.SwipeListener {

    private final SwipeBackFragment fragment;

    SwipeBackFragmentListener(SwipeBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollPercentChanged(float percent) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        fragment.handleAutoRotate(orientation);
    }
}
