/*
 * Consumer that, when handed a Disposable, writes the current SystemClock.elapsedRealtime value
 * into an AtomicLong shared with whoever built it. That value is monotonic since boot and
 * unaffected by wall-clock changes.
 */
package funu;

import android.os.SystemClock;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicLong;

class ElapsedTimeRecorder implements Consumer<Disposable> {
    final AtomicLong lastTime;
    final CommentPresenter owner;

    ElapsedTimeRecorder(CommentPresenter owner, AtomicLong time) {
        this.owner = owner;
        this.lastTime = time;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        lastTime.set(SystemClock.elapsedRealtime());
    }
}
