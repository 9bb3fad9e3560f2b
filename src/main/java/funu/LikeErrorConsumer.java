package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

/**
 * A like (or its withdrawal) that failed: the request leaves the set of running ones and the
 * user is told that the network failed.
 */
class LikeErrorConsumer implements Consumer<Throwable> {
    final CommentPresenter presenter;

    LikeErrorConsumer(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (presenter.likeDisposable != null) {
            presenter.disposables.remove(presenter.likeDisposable);
        }
        ToastUtils.show(R.string.m7, 0);
    }
}
