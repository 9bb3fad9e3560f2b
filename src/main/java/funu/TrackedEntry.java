package funu;

import android.os.SystemClock;

/** An item seen on screen, with the time when it was first seen there. */
class TrackedEntry<T> {
    final T item;
    final long createdTimestamp;

    TrackedEntry(T item) {
        this.item = item;
        this.createdTimestamp = SystemClock.uptimeMillis();
    }

    boolean hasBeenShownFor(long minTimeViewed) {
        return SystemClock.uptimeMillis() - createdTimestamp >= minTimeViewed;
    }
}
