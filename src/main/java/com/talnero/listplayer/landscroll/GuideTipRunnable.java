/*
 * Wraps the presenter's check for the landscape scroll guide tip as a Runnable, so the check can
 * be posted and run later.
 */
package com.talnero.listplayer.landscroll;

/**
 * 检查并显示横屏滑动引导提示
 */
class GuideTipRunnable implements Runnable {

    final LandScrollPresenter presenter;

    GuideTipRunnable(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void run() {
        this.presenter.checkShowLandscapeScrollGuideTip();
    }
}
