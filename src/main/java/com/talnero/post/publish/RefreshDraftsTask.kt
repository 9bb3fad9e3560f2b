package com.talnero.post.publish

import com.talnero.post.publish.db.PostWithImages
import funu.TaskExecutor

/**
 * Reads the drafts again and shows them to every listener.
 */
internal class RefreshDraftsTask(private val manager: PostPublishManager) : TaskExecutor.Task() {
    private var drafts: List<PostWithImages> = emptyList()

    override fun execute() {
        drafts = manager.getDrafts()
    }

    override fun callback(e: Exception?) {
        manager.listeners.toList().forEach { it.onDraftChange(drafts) }
    }
}
