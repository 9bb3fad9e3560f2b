package funu;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the impressions of a feed's items: a view added with its item is watched by a
 * VisibilityTracker, and once it has been shown long enough its item's impression is recorded, once.
 */
public class FeedLoader {
    static final long POLL_INTERVAL_MS = 250;

    final Map<View, ImpressionItem> trackedViews = new WeakHashMap<>();
    final Map<View, TrackedEntry<ImpressionItem>> pollingViews = new WeakHashMap<>();
    private final VisibilityTracker visibilityTracker;
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final Runnable pollRunnable = this::poll;
    private boolean scrolled;

    public FeedLoader() {
        visibilityTracker = new VisibilityTracker();
        visibilityTracker.setVisibilityTrackerListener(new VisibilityChangeListener(this));
    }

    /** Starts watching the view for its item; an item already counted is not watched again. */
    public void addView(View view, ImpressionItem item) {
        if (view == null || item == null || trackedViews.get(view) == item) {
            return;
        }
        removeView(view);
        if (item.isImpressionRecorded()) {
            return;
        }
        trackedViews.put(view, item);
        visibilityTracker.addView(view, item.getImpressionMinPercentageViewed());
    }

    public void removeView(View view) {
        trackedViews.remove(view);
        pollingViews.remove(view);
        visibilityTracker.removeView(view);
    }

    /** Marks that the user has scrolled the list. */
    public void setScrolled(boolean scrolled) {
        this.scrolled = scrolled;
    }

    /** Checks the views again once the list has stopped scrolling. */
    public void onScrollIdle() {
        visibilityTracker.scheduleVisibilityCheck();
    }

    public void clear() {
        trackedViews.clear();
        pollingViews.clear();
        visibilityTracker.clear();
        pollHandler.removeCallbacks(pollRunnable);
    }

    public void destroy() {
        clear();
        visibilityTracker.destroy();
    }

    void scheduleNextPoll() {
        if (pollHandler.hasCallbacks(pollRunnable)) {
            return;
        }
        pollHandler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    /** Records the items that have stayed shown for their minimum time and stops watching them. */
    void poll() {
        List<View> done = new ArrayList<>();
        for (Iterator<Map.Entry<View, TrackedEntry<ImpressionItem>>> it = pollingViews.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<View, TrackedEntry<ImpressionItem>> entry = it.next();
            ImpressionItem item = entry.getValue().item;
            if (!entry.getValue().hasBeenShownFor(item.getImpressionMinTimeViewed())) {
                continue;
            }
            if (!item.isImpressionRecorded()) {
                item.recordImpression(entry.getKey());
                item.setImpressionRecorded();
            }
            done.add(entry.getKey());
        }
        for (View view : done) {
            removeView(view);
        }
        if (!pollingViews.isEmpty()) {
            scheduleNextPoll();
        }
    }
}
