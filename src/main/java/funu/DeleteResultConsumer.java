package funu;

/**
 * A comment deleted on the server (it already left the list): a list left with no comment shows
 * the empty state.
 */
class DeleteResultConsumer implements Consumer<Object> {
    final CommentPresenter presenter;

    DeleteResultConsumer(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) throws Exception {
        if (presenter.commentView.getAdapterItemCount() <= 0) {
            presenter.commentView.showEmpty();
        }
    }
}
