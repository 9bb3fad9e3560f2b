package com.talnero.post.publish

import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PostWithImages
import com.talnero.upload.UploadManager
import funu.TaskExecutor

/**
 * Deletes a draft: its uploads stop, its compressed pictures and its rows go, and the listeners
 * see the drafts that are left.
 */
internal class DeleteDraftTask(
    private val manager: PostPublishManager,
    private val postDraft: PostDraft
) : TaskExecutor.Task() {
    private var drafts: List<PostWithImages> = emptyList()

    override fun execute() {
        UploadManager.instance.cancelTag(postDraft.id.toString())
        UploadManager.instance.clearTag(postDraft.id.toString())
        manager.repository.deleteImageFiles(manager.repository.findByPostId(postDraft.id))
        manager.repository.removePost(postDraft)
        drafts = manager.getDrafts()
    }

    override fun callback(e: Exception?) {
        manager.listeners.toList().forEach { it.onDraftChange(drafts) }
    }
}
