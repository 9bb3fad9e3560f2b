/*
 * Wraps a ViewPager2 fake drag in an animator's lifetime. When the animation starts, it blocks
 * user swipes and begins the fake drag. When it ends, it finishes the drag, allows swipes again
 * and removes any view with id add found in the pager's parent. Each step does nothing while the
 * presenter's pager is null.
 */
package com.talnero.listplayer.landscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import video.watchit.R;

/**
 * fake drag 开始/结束监听
 */
class FakeDragCallback extends AnimatorListenerAdapter {

    final LandScrollPresenter presenter;

    FakeDragCallback(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void onAnimationStart(Animator prepareDragType) {
        super.onAnimationStart(prepareDragType);
        if (this.presenter.mViewPager != null) {
            // fake drag 时禁止手动滑动
            this.presenter.mViewPager.setUserInputEnabled(false);
            this.presenter.mViewPager.beginFakeDrag();
        }
    }

    @Override
    public void onAnimationEnd(Animator prepareDragType) {
        super.onAnimationEnd(prepareDragType);
        if (this.presenter.mViewPager != null) {
            // The fake drag is ended before user input is enabled again, so a user swipe cannot
            // start while the fake drag is still open.
            this.presenter.mViewPager.endFakeDrag();
            this.presenter.mViewPager.setUserInputEnabled(true);
            // 若父布局中有 add 视图则移除
            if (this.presenter.mViewPager.getParent() instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) this.presenter.mViewPager.getParent();
                View view = vg.findViewById(R.id.add);
                if (view != null) {
                    vg.removeView(view);
                }
            }
        }
    }
}
