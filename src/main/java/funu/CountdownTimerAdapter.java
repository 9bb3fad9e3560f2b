/*
 * Runs an Android CountDownTimer that writes the remaining milliseconds and the finished flag into
 * its CountdownState. It forwards each tick and the finish to the static
 * CountdownHolder.countdownListener whenever one is set.
 */
package funu;

import android.os.CountDownTimer;

class CountdownTimerAdapter extends CountDownTimer {
    final CountdownHolder.CountdownState owner;

    CountdownTimerAdapter(CountdownHolder.CountdownState countdownState, long j, long j2) {
        // Per CountDownTimer, j is the total duration and j2 the tick interval, both in
        // milliseconds.
        super(j, j2);
        this.owner = countdownState;
    }

    @Override
    public void onFinish() {
        this.owner.finished = true;
        if (CountdownHolder.countdownListener != null) {
            CountdownHolder.countdownListener.onFinish();
        }
    }

    @Override
    public void onTick(long j) {
        this.owner.remainingMillis = j;
        if (CountdownHolder.countdownListener != null) {
            CountdownHolder.countdownListener.onTick(j);
        }
    }
}
