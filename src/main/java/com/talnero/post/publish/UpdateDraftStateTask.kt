package com.talnero.post.publish

import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.publish.db.PublishState
import funu.TaskExecutor

/**
 * Sets a draft's publish state (a failure keeps the error's text) and shows the drafts to the
 * listeners; a published draft is then dropped from the store with its compressed pictures.
 */
internal class UpdateDraftStateTask(
    private val manager: PostPublishManager,
    private val postDraft: PostDraft,
    private val state: PublishState,
    private val e: Exception?
) : TaskExecutor.Task() {

    private var drafts: List<PostWithImages> = emptyList()

    override fun execute() {
        val post = manager.repository.findByPostId(postDraft.id)
        post?.state = state
        post?.failedText = e?.message
        drafts = manager.getDrafts()
        if (state == PublishState.SUCCESS) {
            manager.repository.deleteImageFiles(post)
            manager.repository.removePost(postDraft)
        }
    }

    override fun callback(e: Exception?) {
        manager.listeners.toList().forEach { it.onDraftChange(drafts) }
    }
}
