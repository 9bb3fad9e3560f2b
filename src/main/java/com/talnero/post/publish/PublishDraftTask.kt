package com.talnero.post.publish

import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PublishState
import funu.TaskExecutor

/**
 * Publishes a stored draft again: its images are uploaded when any is not yet, else the post is
 * sent at once.
 */
internal class PublishDraftTask(
    private val manager: PostPublishManager,
    private val postDraft: PostDraft
) : TaskExecutor.Task() {

    override fun execute() {
        val post = manager.repository.findByPostId(postDraft.id) ?: return
        manager.updateDraftState(postDraft, PublishState.PROGRESS)
        if (post.images.all { it.uploadSuccess }) {
            manager.dispatchDraftById(postDraft.id)
        } else {
            manager.uploadPendingImages(postDraft, post.images)
        }
    }

    override fun callback(e: Exception?) {
        e?.let { manager.updateDraftState(postDraft, PublishState.FAILED, it) }
    }
}
