/*
 * Background task that replaces an existing draft. It removes the old draft from the repository,
 * stores a new draft built from the new title and marks it in progress. It then uploads the images
 * or dispatches the draft, in the same way as draft creation.
 */
package com.talnero.post.publish

import com.talnero.imageselector.bean.Image
import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PublishState
import funu.TaskExecutor

class EditDraftTask(
    private val manager: PostPublishManager,
    private val draftTitle: String?,
    private val oldDraft: PostDraft,
    private val images:List<Image>?
) : TaskExecutor.Task() {

    /**
     * Assigned before the repository calls, so a failure in removing or adding lets callback mark
     * the new draft as FAILED.
     */
    private var draft: PostDraft? = null

    override fun callback(e: Exception?) {
        e?.let {
            draft?.let { postDraft ->
                manager.updateDraftState(postDraft, PublishState.FAILED, it)
            }
        }
    }

    override fun execute() {
        val newDraft = PostDraft(System.currentTimeMillis(), draftTitle)
        draft = newDraft
        // The replacement is a new PostDraft, not an update of oldDraft, and the old draft is
        // removed before the new one is added.
        manager.repository.removePost(oldDraft)
        manager.repository.addPost(newDraft)
        manager.updateDraftState(newDraft, PublishState.PROGRESS)
        if (!images.isNullOrEmpty()) {
            manager.compressAndUploadImages(newDraft, images.map { it.path })
        } else {
            manager.dispatchDraftById(newDraft.id)
        }
    }

}
