/*
 * Adds up elapsed milliseconds across a run that can be paused and resumed: start opens a run and
 * clears the total, pause and stop fold the open interval into the total, and counter reports the
 * total plus any interval still open.
 */
package tv.danmaku.ijk.media.player.utils;

import android.os.SystemClock;

public class TimerCounter {
    private long mStartTime;
    private long mTotalDuration;
    private boolean mRunning;

    public TimerCounter() {
        reset();
    }

    public long counter() {
        if (mStartTime > 0) {
            // Report the running interval without adding it to the total twice
            return mTotalDuration + (SystemClock.elapsedRealtime() - mStartTime);
        }
        return mTotalDuration;
    }

    public void pause() {
        if (mRunning && mStartTime > 0) {
            mTotalDuration += SystemClock.elapsedRealtime() - mStartTime;
            mStartTime = -1;
        }
    }

    public void reset() {
        mStartTime = -1;
        mTotalDuration = 0;
        mRunning = false;
    }

    /**
     * Restarts the clock only inside a run; resuming after stop or reset does nothing.
     */
    public void resume() {
        if (mRunning) {
            mStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        // Ignored while already running, so a second start does not clear the total.
        if (!mRunning) {
            mStartTime = SystemClock.elapsedRealtime();
            mTotalDuration = 0;
            mRunning = true;
        }
    }

    public void stop() {
        if (mRunning) {
            if (mStartTime > 0) {
                mTotalDuration += SystemClock.elapsedRealtime() - mStartTime;
                mStartTime = -1;
            }
            mRunning = false;
        }
    }
}
