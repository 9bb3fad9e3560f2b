/*
 * Applies the delete result on the main thread: hides the progress bar, then either announces the
 * deletion and closes the hosting activity, or shows a toast.
 */
package com.talnero.post.detail

import com.talnero.core.utils.ui.ToastHelper
import funu.CommentDeleteHub
import kotlinx.coroutines.CoroutineScope
import video.watchit.R

class DeletePostCoroutine(
    private val scope: CoroutineScope,
    private val parent: DeleteConfirmCoroutine,
    private val deleted: Boolean) {
    fun run(){
        parent.listener.fragment.setDeleteProgressBar(false)
        if (deleted) {
            CommentDeleteHub.notifyItemDeleted(parent.listener.entity.id)
            // The activity is null once the fragment is detached, and then nothing is finished.
            parent.listener.fragment.activity?.finish()
        } else {
            ToastHelper.showToast(R.string.n6, 0)
        }
    }
}
