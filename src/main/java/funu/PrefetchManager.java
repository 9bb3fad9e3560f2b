package funu;

import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the prefetched items of each content type (their fetch times, until used) and the counts
 * of running and pending prefetches. When none runs or waits, VideoPrefetchTask sets the target:
 * the unused videos plus the type's maximum delta.
 */
public class PrefetchManager {
    volatile int runningCount;
    volatile int pendingCount;
    private final Map<ContentType, Integer> maxDeltas;
    private final Map<ContentType, List<Long>> unused = new EnumMap<>(ContentType.class);
    private volatile int unusedCount;
    private volatile int targetCount;

    public PrefetchManager(Map<ContentType, Integer> maxDeltas) {
        this.maxDeltas = maxDeltas;
    }

    /** A prefetch is queued; it waits until started. */
    public synchronized void onPending() {
        pendingCount++;
    }

    public synchronized void onStarted() {
        pendingCount = Math.max(0, pendingCount - 1);
        runningCount++;
    }

    /** A prefetch ended; a fetched item is kept as unused from now on. */
    public synchronized void onFinished(ContentType type, boolean fetched) {
        runningCount = Math.max(0, runningCount - 1);
        if (fetched) {
            List<Long> times = unused.get(type);
            if (times == null) {
                times = new ArrayList<>();
                unused.put(type, times);
            }
            times.add(System.currentTimeMillis());
        }
    }

    /** The oldest unused item of the type is shown; it no longer counts as unused. */
    public synchronized void onUsed(ContentType type) {
        List<Long> times = unused.get(type);
        if (times != null && !times.isEmpty()) {
            times.remove(0);
        }
    }

    /** Recounts the target on a background thread. */
    public void refreshTarget() {
        TaskExecutor.execute(new VideoPrefetchTask(this, "Prefetch.Video"));
    }

    /** The unused items of the type fetched at or after the time (ms). */
    synchronized int getUnusedCount(ContentType type, long since) {
        List<Long> times = unused.get(type);
        int count = 0;
        if (times != null) {
            for (long time : times) {
                if (time >= since) {
                    count++;
                }
            }
        }
        return count;
    }

    int getMaxDelta(ContentType type) {
        Integer delta = maxDeltas.get(type);
        return delta == null ? 0 : delta;
    }

    void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;
    }

    void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    /** How many items prefetching should reach. */
    public int getTargetCount() {
        return targetCount;
    }
}
