package funu;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A comment that could not be sent: the failure is reported with the time it took, and the view
 * shows the reply error; the text stays in the input.
 */
class PostErrorConsumer implements Consumer<Throwable> {
    final CommentPresenter presenter;
    final Comment2 replyTarget;
    final AtomicLong startTime;

    PostErrorConsumer(CommentPresenter presenter, Comment2 replyTarget, AtomicLong startTime) {
        this.presenter = presenter;
        this.replyTarget = replyTarget;
        this.startTime = startTime;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.reportReplyResult(replyTarget, SystemClock.elapsedRealtime() - startTime.get(), throwable);
        presenter.commentView.replyError(replyTarget == null);
    }
}
