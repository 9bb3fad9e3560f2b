package funu;

/**
 * A page of replies that failed to load: the "view more" row can be tapped again.
 */
class RepliesLoadErrorConsumer implements Consumer<Throwable> {
    final CommentPresenter presenter;
    final ReplyItem replyItem;

    RepliesLoadErrorConsumer(CommentPresenter presenter, ReplyItem replyItem) {
        this.presenter = presenter;
        this.replyItem = replyItem;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        replyItem.loading = false;
        presenter.commentView.loadReplyComplete(replyItem);
    }
}
