/*
 * Background task that stores a new draft, marks it in progress, then either passes its image
 * paths to the manager for compression and upload or, when there are no images, dispatches the
 * draft straight away.
 */
package com.talnero.post.publish

import com.talnero.imageselector.bean.Image
import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PublishState
import funu.TaskExecutor

class CreateDraftTask(
    private val manager: PostPublishManager,
    private val draftTitle: String?,
    private val images:List<Image>?
) : TaskExecutor.Task() {

    /**
     * Set as soon as the draft object exists, so callback has a draft to mark as failed.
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
        manager.repository.addPost(newDraft)
        manager.updateDraftState(newDraft, PublishState.PROGRESS)
        // With images, dispatch happens later, after every upload is recorded; it happens here
        // only when the draft has no images.
        if (!images.isNullOrEmpty()) {
            manager.compressAndUploadImages(newDraft, images.map { it.path })
        } else {
            manager.dispatchDraftById(newDraft.id)
        }
    }



}
