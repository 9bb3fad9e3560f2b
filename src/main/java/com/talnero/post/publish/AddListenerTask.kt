package com.talnero.post.publish

import com.talnero.post.publish.db.PostWithImages
import funu.TaskExecutor

/**
 * Shows a newly added listener the drafts there are.
 */
internal class AddListenerTask(
    private val manager: PostPublishManager,
    private val listener: PostPublishManager.DraftChangeListener
) : TaskExecutor.Task() {
    private var drafts: List<PostWithImages> = emptyList()

    override fun execute() {
        drafts = manager.getDrafts()
    }

    override fun callback(e: Exception?) {
        listener.onDraftChange(drafts)
    }
}
