/*
 * Sends the reason picked in the report dialog for the post through ContentReporter, then closes
 * that dialog.
 */
package com.talnero.post

import com.talnero.post.bean.PostEntity
import com.talnero.post.view.ReportBottomDialog
import com.talnero.video.stagger.helper.ContentReporter

class ReportReasonListener(
    private val entity: PostEntity,
    private val dialog: ReportBottomDialog
) : ReportBottomDialog.ReasonSelectListener {

    override fun onReasonSelected(reason: String) {
        ContentReporter.reportPosts(entity.id, reason)
        dialog.dismissAllowingStateLoss()
    }
}
