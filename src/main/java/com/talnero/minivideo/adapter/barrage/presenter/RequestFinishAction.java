/*
 * Rx Action that clears the presenter's mIsRequesting flag when run, marking that no comment
 * request is in flight.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import io.reactivex.functions.Action;

class RequestFinishAction implements Action {

    final LandscapeBarragePresenter presenter;

    RequestFinishAction(LandscapeBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.mIsRequesting = false;
    }
}
