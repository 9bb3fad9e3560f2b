/*
 * Click handler for a failed send: it logs a delete event, then asks the operate listener to
 * delete the current draft.
 */
package com.talnero.post.view

import android.view.View

/**
 * 发送失败删除
 */
internal class SendFailDeleteListener(private val postView: PostProgressView) : (View) -> Unit {
    override fun invoke(v: View) {
        postView.stats("/send_fail_delete", postView.mPortal, false)
        postView.mOnOperateListener?.onOperate(
            postView.mDraft?.postDraft, PostProgressView.ProgressOperate.DELETE
        )
    }
}
