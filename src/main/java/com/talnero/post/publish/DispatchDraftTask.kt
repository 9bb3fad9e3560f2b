package com.talnero.post.publish

import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.publish.db.PublishState
import com.talnero.rmi.PostRmi
import com.talnero.rmi.entity.PostImage
import funu.TaskExecutor

/**
 * Sends a draft whose images are uploaded as a post (its text, the images' remote addresses and
 * sizes); the draft becomes SUCCESS, or FAILED with the server's error.
 */
internal class DispatchDraftTask(
    private val manager: PostPublishManager,
    private val post: PostWithImages
) : TaskExecutor.Task() {

    override fun execute() {
        val images = post.images.map { PostImage(it.remoteUrl, it.compressWidth, it.compressHeight) }
        PostRmi.addPostImages(post.postDraft.text, images)
        manager.updateDraftState(post.postDraft, PublishState.SUCCESS)
    }

    override fun callback(e: Exception?) {
        e?.let { manager.updateDraftState(post.postDraft, PublishState.FAILED, it) }
    }
}
