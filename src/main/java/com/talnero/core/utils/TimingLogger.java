package com.talnero.core.utils;

import android.os.SystemClock;

import com.talnero.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures named splits from start(label) and writes them, with the total, to the log under the
 * given tag on dumpToLog().
 */
public class TimingLogger {
    private final String mTag;
    private String mLabel;
    private final List<Long> mSplits = new ArrayList<>();
    private final List<String> mSplitLabels = new ArrayList<>();

    public TimingLogger(String tag) {
        mTag = tag;
    }

    /** Clears earlier splits and starts measuring under the label. */
    public void start(String label) {
        mLabel = label;
        mSplits.clear();
        mSplitLabels.clear();
        addSplit(null);
    }

    public void addSplit(String splitLabel) {
        mSplits.add(SystemClock.elapsedRealtime());
        mSplitLabels.add(splitLabel);
    }

    public void dumpToLog() {
        if (mSplits.isEmpty()) {
            return;
        }
        Logger.d(mTag, mLabel + ": begin");
        long first = mSplits.get(0);
        long prev = first;
        for (int i = 1; i < mSplits.size(); i++) {
            long now = mSplits.get(i);
            Logger.d(mTag, mLabel + ":      " + (now - prev) + " ms, " + mSplitLabels.get(i));
            prev = now;
        }
        Logger.d(mTag, mLabel + ": end, " + (prev - first) + " ms");
    }
}
