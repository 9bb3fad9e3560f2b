/*
 * Click handler for a failed send: it logs a resend event, then asks the operate listener to retry
 * the current draft.
 */
package com.talnero.post.view

import android.view.View

/**
 * 发送失败重发
 */
internal class SendFailResendListener(private val postView: PostProgressView) : (View) -> Unit {
    override fun invoke(v: View) {
        postView.stats("/send_fail_resend", postView.mPortal, false)
        postView.mOnOperateListener?.onOperate(
            postView.mDraft?.postDraft, PostProgressView.ProgressOperate.RETRY
        )
    }
}
