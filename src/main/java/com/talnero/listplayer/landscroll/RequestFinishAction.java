/*
 * Clears the presenter's requesting flag when the related request stream finishes, giving one
 * place where that flag is reset.
 */
package com.talnero.listplayer.landscroll;

import io.reactivex.functions.Action;

/**
 * related 请求结束
 */
class RequestFinishAction implements Action {

    final LandScrollPresenter presenter;

    RequestFinishAction(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void run() throws Exception {
        this.presenter.mIsRequesting.set(false);
    }
}
