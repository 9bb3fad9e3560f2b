/*
 * Supplies the pinned list with the row that follows the current sticky group. Typically the
 * pinned header uses that row's view to know when the next group is reached.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.lenovo.anyshare.main.media.widget.PinnedRecycleView;
import com.talnero.content.base.ContentContainer;

class StickyViewProvider implements PinnedRecycleView.PinnedListener {
    final VideoHistoryActivity activity;

    StickyViewProvider(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getAnchorView() {
        // The sticky name and container are refreshed first, so the lookup below uses the group
        // currently at the top.
        activity.loadStickyName(true);

        if (activity.mStickyContainer != null) {
            int parentIndex = activity.mSubContainers.indexOf(activity.mStickyContainer);
            // The sticky group must be found and must not be the last one. For example, with five
            // groups and the sticky one at index 2, the group at index 3 is used; if the sticky
            // group is at index 4, null is returned.
            if (parentIndex >= 0 && parentIndex < activity.mSubContainers.size() - 1) {
                ContentContainer nextContainer = activity.mSubContainers.get(parentIndex + 1);
                // The next group's header is found by its position in the flattened adapter items,
                // and its laid-out view is returned.
                int position = activity.mAdapterItems.indexOf(nextContainer);
                return activity.mLayoutManager.findViewByPosition(position);
            }
        }
        return null;
    }
}
