/*
 * Handles the history screen's toolbar and sticky header buttons. Four view ids are handled: play
 * the selection, delete the selection, toggle the check state of the whole sticky group, and
 * toggle expansion using the sticky group. Repeated fast clicks are ignored.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.base.ContentItem;
import com.talnero.core.utils.ui.ClickUtils;

import java.util.ArrayList;

import video.watchit.R;

class ToolbarClickListener implements View.OnClickListener {
    final VideoHistoryActivity activity;

    ToolbarClickListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        int i = v.getId();
        if (i == R.id.ff) {
            activity.collectVideoOperateAction("play");
            // The play action is recorded before handlePlayItem runs.
            activity.handlePlayItem();
        } else if (i == R.id.fe) {
            activity.deleteSelectItems();
        } else if (i == R.id.agz) {
            // Toggling the group needs a current sticky group; without one the click does nothing.
            if (activity.mStickyContainer != null) {
                boolean isChecked = activity.isChecked(activity.mStickyContainer);
                // isChecked is the group's old state, so the icon shown is for the new state: mx
                // when the group becomes checked.
                activity.mStickyCheckView.setImageResource(!isChecked ? R.drawable.mx : R.drawable.mv);
                // A copy of the group's items is passed to checkItems, and the loop then walks the
                // live list.
                activity.checkItems(new ArrayList<>(activity.mStickyContainer.getItems()), !isChecked);
                for (ContentItem item : activity.mStickyContainer.getItems()) {
                    // Each row is redrawn and its selection recorded one item at a time, before
                    // the selection summary is updated once.
                    activity.mAdapter.updateItem(item);
                    activity.selectItem(!isChecked, item);
                }
                activity.updateSelected();
            }
        } else if (i == R.id.atj) {
            if (activity.mStickyContainer != null) {
                // Expansion is toggled with the sticky group as the container to keep in view.
                activity.updateExpandStats(activity.mStickyContainer);
            }
        }
    }
}
