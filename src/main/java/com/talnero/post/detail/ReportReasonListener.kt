package com.talnero.post.detail

import com.talnero.post.bean.PostEntity
import com.talnero.post.view.ReportBottomDialog
import com.talnero.video.stagger.helper.ContentReporter

/**
 * Reports the post with the chosen reason and closes the report dialog.
 */
class ReportReasonListener internal constructor(
    private val entity: PostEntity,
    private val dialog: ReportBottomDialog
) : ReportBottomDialog.ReasonSelectListener {
    override fun onReasonSelected(reason: String) {
        ContentReporter.reportPosts(entity.id, reason)
        // Dismissal tolerates an already saved state, so picking a reason while the host is
        // stopping does not throw.
        dialog.dismissAllowingStateLoss()
    }
}
