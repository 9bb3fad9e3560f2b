package funu;

import android.os.SystemClock;

class ElapsedTimeConsumer implements Consumer<Disposable> {
    final CommentItemHolder owner;

    ElapsedTimeConsumer(CommentItemHolder owner) {
        this.owner = owner;
    }

    /**
     * elapsedRealtime is monotonic, so later durations ignore wall-clock changes.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        owner.startTime = SystemClock.elapsedRealtime();
    }
}
