/*
 * Counts saved drafts in execute, then in callback either shows a toast or opens the post editor.
 */
package com.talnero.profile.formal

import com.talnero.core.utils.ui.ToastUtils
import com.talnero.post.publish.EditPostActivity
import com.talnero.post.publish.PostPublishManager
import funu.TaskExecutor
import video.watchit.R

class DraftCountCheckTask(
    private val outer: CreatePostClickListener
) : TaskExecutor.Task() {
    /**
     * Written by execute and read by callback, so the result depends on execute running first.
     */
    private var draftCount: Int = 0

    override fun callback(e: Exception?) {
        // Two or more drafts block a new post: 2 gives the toast, while 0 or 1 opens
        // EditPostActivity. The exception argument is not checked.
        if (draftCount > 1) {
            ToastUtils.show(R.string.ahm, 0)
        } else {
            EditPostActivity.start(outer.fragment.requireContext(), portal = outer.fragment.presenter.portal)
        }
    }

    override fun execute() {
        draftCount = PostPublishManager.lazyInstance.getDrafts().size
    }
}
