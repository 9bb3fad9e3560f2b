package funu;

import android.os.SystemClock;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Notes when a comment starts being sent, so that its result can tell how long it took.
 */
class PostTimingConsumer implements Consumer<Disposable> {
    final CommentPresenter presenter;
    final AtomicLong startTime;

    PostTimingConsumer(CommentPresenter presenter, AtomicLong startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        startTime.set(SystemClock.elapsedRealtime());
    }
}
