/*
 * On click, reports the send-fail re-edit stat through PostProgressView.stats with isForce false,
 * then passes the view's current draft to its operate listener as EDIT.
 */
package com.talnero.post.view

import android.view.View

internal class EditClickAction(private val view: PostProgressView) :
    Function1<View?, Unit> {

    fun onClick(it: View) {
        view.stats("/send_fail_reedit", view.mPortal, false)
        view.mOnOperateListener?.onOperate(
            view.mDraft?.postDraft,
            PostProgressView.ProgressOperate.EDIT
        )
    }

    override fun invoke(p1: View?) {
        onClick(p1!!)
    }
}
