/*
 * Measures how long each rebuffering interval lasts on the elapsed-realtime clock, in
 * milliseconds, and keeps those durations in the order they ended.
 */
package tv.danmaku.ijk.media.player.utils;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class ReBufferCounter {
    private List<Long> mCounter = new ArrayList<>();
    private long mReBufferStartTime;

    public ReBufferCounter() {
        reset();
    }

    /**
     * Returns the internal list itself, so changes made by callers alter the recorded durations.
     */
    public List<Long> getCounter() {
        return mCounter;
    }

    public int getReBufferCount() {
        return mCounter.size();
    }

    public String getReBufferDurationList() {
        return mCounter.toString();
    }

    public void reset() {
        mCounter.clear();
        mReBufferStartTime = -1;
    }

    public void startReBuffering() {
        mReBufferStartTime = SystemClock.elapsedRealtime();
    }

    public void stopReBuffering() {
        // A start time of -1 marks no open interval, so a stop without a preceding start records
        // nothing.
        if (mReBufferStartTime > 0) {
            long duration = SystemClock.elapsedRealtime() - mReBufferStartTime;
            mCounter.add(duration);
            mReBufferStartTime = -1;
        }
    }
}
