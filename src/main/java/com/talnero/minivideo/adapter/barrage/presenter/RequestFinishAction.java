package com.talnero.minivideo.adapter.barrage.presenter;

import funu.CompletionAction;

/**
 * Clears the in-flight flag after the request finishes, so another load may start.
 */
class RequestFinishAction implements CompletionAction {

    final LandscapeBarragePresenter presenter;

    RequestFinishAction(LandscapeBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.mIsRequesting = false;
    }
}
