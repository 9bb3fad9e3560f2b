/*
 * Runs the single action of a post's more menu. For the user's own posts it logs a delete click
 * and opens the delete confirmation. For other posts it logs a report click and opens the report
 * dialog.
 */
package com.talnero.post

import com.talnero.post.bean.PostEntity
import com.talnero.post.view.OperateDialog

class OperateDialogListener(
    private val dialog: OperateDialog,
    private val observer: OperateMenuObserver,
    private val entity: PostEntity
) :
    OperateDialog.OperateListener {

    override fun onOperate(dialog: OperateDialog) {
        // isMyself is read from the fragment at tap time. It is the same flag that chose the menu
        // text when the menu was built.
        if (observer.fragment.isMyself) {
            PostSettingsHelper.tracker.trackPostEvent(
                this@OperateDialogListener.dialog.context,
                false,
                "/author/posts/more_delete",
                entity.id,
                entity.sourceType,
                entity.postType,
                null,
                null,
                "posts",
                null,
                null
            )
            observer.fragment.showDeleteConfirmDialog(entity)
        } else {
            PostSettingsHelper.tracker.trackPostEvent(
                this@OperateDialogListener.dialog.context,
                false,
                "/author/posts/more_report",
                entity.id,
                entity.sourceType,
                entity.postType,
                null,
                null,
                "posts",
                null,
                null
            )
            observer.fragment.showReportDialog(entity)
        }
        // The menu closes after the follow-up dialog is opened. dismissAllowingStateLoss avoids a
        // crash if the host's state has already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
