/*
 * Sets its owner's startTime to SystemClock.elapsedRealtime when it accepts a Disposable. That
 * clock is monotonic, so durations measured from it are not thrown off by wall-clock changes.
 */
package funu;

import android.os.SystemClock;

import io.reactivex.disposables.Disposable;

class ElapsedTimeConsumer implements Consumer<Disposable> {
    final ReportReasonListener owner;

    ElapsedTimeConsumer(ReportReasonListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        owner.startTime = SystemClock.elapsedRealtime();
    }
}
