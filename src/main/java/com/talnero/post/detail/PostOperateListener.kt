/*
 * Runs the one action of the post operate dialog, chosen by isMyself. It tracks either a delete or
 * a report event for the post, opens the matching dialog on the observer's fragment, and then
 * dismisses the operate dialog.
 */
package com.talnero.post.detail

import com.talnero.post.PostSettingsHelper
import com.talnero.post.bean.PostEntity
import com.talnero.post.view.OperateDialog

class PostOperateListener(
    private val dialog: OperateDialog,
    private val isMyself: Boolean,
    val observer: PostOperateObserver,
    val entity: PostEntity
) :OperateDialog.OperateListener{
    override fun onOperate(me: OperateDialog) {
        if (isMyself){
            PostSettingsHelper.tracker.trackPostEvent(
                dialog.context, false, "/posts/content/more_delete",
                entity.id,
                entity.sourceType, entity.postType, null, null, "posts", null, null
            )
            observer.fragment.showDeleteConfirmDialog(entity)
        }else{
            PostSettingsHelper.tracker.trackPostEvent(
                dialog.context, false, "/posts/content/report",
                entity.id,
                entity.sourceType, entity.postType, null, null, "posts", null, null
            )
            observer.fragment.showReportDialog(entity)
        }
        // Dismissing with state loss allowed keeps this from throwing if the fragment's state has
        // already been saved.
        me.dismissAllowingStateLoss()
    }

}
