/*
 * Handles clicks on a row's more button. It reads the VideoContent that the holder stores in the
 * button's tag and shows the item menu anchored at that button, with an ItemMenuCallback bound to
 * this listener and the button.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.item.VideoContent;
import com.talnero.core.utils.ui.ClickUtils;

class MoreButtonClickListener implements View.OnClickListener {
    final VideoHistoryActivity activity;

    MoreButtonClickListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The fast-click check is keyed on the recycler view rather than on the tapped button.
        if (ClickUtils.isFastClick(activity.mRecyclerView)) {
            return;
        }

        Object tag = view.getTag();
        // A click on a view without a VideoContent tag is ignored.
        if (tag instanceof VideoContent) {
            VideoContent item = (VideoContent) tag;
            activity.mVideoItemMenuHelper.showMenu(activity, view, item, new ItemMenuCallback(this, view));
        }


    }
}
