/*
 * Handles a confirmed delete of the current selection. It hides the sticky header's check view,
 * starts deleting the selected items, and records a "delete" operation action.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.widget.dialog.base.DialogOkListener;

class DeleteSelectedConfirmListener implements DialogOkListener {
    final VideoHistoryActivity activity;

    DeleteSelectedConfirmListener(VideoHistoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onOK() {
        activity.mStickyCheckView.setVisibility(View.GONE);
        activity.doDeleteSelectItems();
        activity.collectVideoOperateAction("delete");
    }
}
