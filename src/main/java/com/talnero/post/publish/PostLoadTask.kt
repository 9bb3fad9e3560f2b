/*
 * execute stores the draft found for postId. If a draft was found, callback puts the activity into
 * edit mode and fills its text and image selection. If none was found, the activity is left as it
 * is and any exception is ignored.
 */
package com.talnero.post.publish

import com.talnero.imageselector.bean.Image
import com.talnero.post.publish.db.PostWithImages
import funu.TaskExecutor

class PostLoadTask(private val activity: EditPostActivity, val postId: Long) : TaskExecutor.Task() {
    private var post: PostWithImages? = null

    override fun callback(exception: Exception?) {
        post?.let {
            activity.mIsEdit = true
            activity.mPostWithImages = post
            activity.mContentTv?.setText(it.postDraft.text)
            activity.mImageSelectView?.setSelectImage(it.images.map { Image(it.localUrl, "") })
        }
    }

    override fun execute() {
        post = PostPublishManager.lazyInstance.getDraftById(postId)
    }
}
