package funu;

/**
 * A like (or its withdrawal) that the server took: the request is done and leaves the set of
 * running ones.
 */
class LikeResultConsumer implements Consumer<Object> {
    final CommentPresenter presenter;

    LikeResultConsumer(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) throws Exception {
        if (presenter.likeDisposable != null) {
            presenter.disposables.remove(presenter.likeDisposable);
        }
    }
}
