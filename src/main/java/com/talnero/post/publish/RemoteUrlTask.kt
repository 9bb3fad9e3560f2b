/*
 * Executor job run once for each finished upload. It parses the remote url from the response and
 * records it against the image's original path. When the number of recorded images reaches the
 * batch size, it dispatches the draft.
 */
package com.talnero.post.publish

import com.talnero.core.Logger
import com.talnero.upload.model.UploadEntity

internal class RemoteUrlTask(
    private val uploadCallback: PostPublishManager.UploadCallback,
    private val entity: UploadEntity
) :
    Runnable {
    override fun run() {
        // originUrl identifies the image that markImageUploaded updates.
        val originUrl = entity.request.originUrl
        // A blank url skips everything, so that upload neither updates its image nor counts toward
        // dispatch.
        uploadCallback.parseRemoteUrl(entity).takeIf { it.isNotBlank() }?.let {
            uploadCallback.mRepo.markImageUploaded(
                uploadCallback.mPostDraft.id,
                originUrl,
                it
            )
            val uploadedCount = uploadCallback.uploadedCount.incrementAndGet()
            // The check is for equality: with imageCount 3, only the third recorded upload
            // dispatches, and later increments do not dispatch again.
            if (uploadedCount == uploadCallback.imageCount) {
                Logger.d(
                    "PostPublish",
                    "upload cost: ${System.currentTimeMillis() - uploadCallback.startTimeMillis}"
                )
                PostPublishManager.instance.dispatchDraftById(uploadCallback.mPostDraft.id)
            }
        }
    }

}
