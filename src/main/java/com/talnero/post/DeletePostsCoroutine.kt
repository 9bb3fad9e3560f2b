/*
 * Finishes deleting a post. It calls the server through PostRmi, then on the main thread hides the
 * progress bar and either removes the post's card or shows a failure toast.
 */
package com.talnero.post

import com.talnero.core.utils.ui.ToastHelper
import com.talnero.post.bean.PostEntity
import com.talnero.rmi.PostRmi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.watchit.R

class DeletePostsCoroutine(private val fragment: PostListFragment, private val entity: PostEntity) {

    suspend fun deletePost() {
        // This stays false if the call throws, so any error takes the toast path.
        var isDeleteSuccess = false
        try {
            isDeleteSuccess = PostRmi.isPostAvailable(entity.id)

        } catch (e: Exception) {
            // a failed request is handled as an unsuccessful delete below
        }

        withContext(Dispatchers.Main) {
            fragment.showProgressBar(false)
            if (isDeleteSuccess) {
                fragment.removeItemCard(this@DeletePostsCoroutine.entity, this@DeletePostsCoroutine.entity.item)
                // When the last card is removed, the footer is cleared and the empty view is shown
                // instead of a blank list.
                if (fragment.adapter?.isEmpty() == true) {
                    fragment.adapter?.setNoFooter()
                    fragment.showEmptyView(true)
                }
            } else {
                ToastHelper.showToast(R.string.n6, 0)
            }
        }
    }
}
