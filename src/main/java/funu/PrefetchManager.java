package funu;

import com.talnero.core.lang.ContentType;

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
    final Map<ContentType, List<Long>> unused = new EnumMap<>(ContentType.class);
    private final Map<ContentType, Integer> maxDeltas;
    int unusedCount;
    int targetCount;

    public PrefetchManager(Map<ContentType, Integer> maxDeltas) {
        this.maxDeltas = maxDeltas;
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
}
