/*
 * Routes the buttons of an upload progress view for a draft post. Edit opens the editor for the
 * draft, retry publishes it again, and delete asks for confirmation before
 * PublishTaskDeleteListener acts on it.
 */
package com.talnero.post

import com.talnero.post.publish.EditPostActivity
import com.talnero.post.publish.PostPublishManager
import com.talnero.post.publish.db.PostDraft
import com.talnero.post.view.PostProgressView
import funu.ConfirmDialogFactory
import video.watchit.R

class PostProgressListener(private val fragment: PostListFragment) : PostProgressView.OperateListener {

    override fun onOperate(draft: PostDraft?, operate: PostProgressView.ProgressOperate) {
        // Without a draft there is nothing to edit, retry or delete, so the tap is dropped.
        draft ?: return
        when (operate) {
            PostProgressView.ProgressOperate.EDIT -> {
                // requireContext throws if the fragment is no longer attached.
                EditPostActivity.start(
                    fragment.requireContext(),
                    draft.id,
                    fragment.portal
                )
            }

            PostProgressView.ProgressOperate.RETRY -> {
                PostPublishManager.lazyInstance.publishDraft(draft)
            }

            PostProgressView.ProgressOperate.DELETE -> {
                ConfirmDialogFactory.confirmDialog().run {
                    setTitle(fragment.getString(R.string.n7))
                    setCancelButton(fragment.getString(R.string.ii))
                    setOkButton(fragment.getString(R.string.kk))
                    setOnOkListener(PublishTaskDeleteListener(draft))
                    show(fragment.activity)
                }
            }

            else -> {}
        }
    }
}
