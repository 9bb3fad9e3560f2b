/*
 * Keeps the loader's map of polled views in step with visibility changes, then schedules the next
 * poll.
 */
package funu;

import android.view.View;

import java.util.List;

class VisibilityChangeListener implements VisibilityTracker.Listener {
    final FeedLoader owner;

    VisibilityChangeListener(FeedLoader feedLoader) {
        this.owner = feedLoader;
    }

    @Override // funu.VisibilityTracker.Listener
    public void onVisibilityChanged(List<View> list, List<View> list2) {
        // A visible tracked view keeps its existing entry when that entry already wraps the same
        // item, and gets a new entry otherwise. Visible views that are no longer tracked, and all
        // hidden views, are dropped.
        for (View view : list) {
            ImpressionItem item = this.owner.trackedViews.get(view);
            if (item != null) {
                TrackedEntry entry = (TrackedEntry) this.owner.pollingViews.get(view);
                if (entry != null && entry.item == item) {
                    continue;
                }
                this.owner.pollingViews.put(view, new TrackedEntry<>(item));
            } else {
                this.owner.pollingViews.remove(view);
            }
        }
        for (View view2 : list2) {
            this.owner.pollingViews.remove(view2);
        }
        this.owner.scheduleNextPoll();
    }
}
