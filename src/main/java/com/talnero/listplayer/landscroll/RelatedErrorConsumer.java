/*
 * Handles a failed related request. While the presenter is active, it logs the failure and calls
 * onRelatedLoadedFailed; otherwise the error is ignored.
 */
package com.talnero.listplayer.landscroll;

import com.talnero.core.Logger;

import funu.Consumer;

/**
 * related 请求失败
 */
class RelatedErrorConsumer implements Consumer<Throwable> {

    final LandScrollPresenter presenter;

    RelatedErrorConsumer(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (!this.presenter.mIsActive) {
            return;
        }
        Logger.log("LandScrollPresenter", "<request error>");
        this.presenter.onRelatedLoadedFailed();
    }
}
