package funu;

import com.talnero.ads.AdInitializer;

/**
 * An ads task ordered by priority: a higher priority sorts first.
 */
public abstract class PriorityTask implements Runnable, Comparable<PriorityTask> {
    public AdInitializer initializer;
    public int portal;
    public int priority;

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(PriorityTask other) {
        return other.getPriority() - getPriority();
    }
}
