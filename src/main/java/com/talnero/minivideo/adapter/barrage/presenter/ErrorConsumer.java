/*
 * Rx error consumer that records a request failure on the presenter.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import android.text.TextUtils;

import funu.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final LandscapeBarragePresenter presenter;

    ErrorConsumer(LandscapeBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A failure only counts before any comment id is known. Errors after a page has loaded
        // leave the flag untouched.
        if (TextUtils.isEmpty(presenter.mLastCommentId)) {
            presenter.mIsRequestError = true;
        }
    }
}
