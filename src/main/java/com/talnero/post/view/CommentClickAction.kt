/*
 * Publishes a click as a Triple of clicked view, post and list position to the view model's
 * clickComment; nothing happens when the model or that field is null.
 */
package com.talnero.post.view

import android.view.View
import com.talnero.post.bean.PostEntity

internal class CommentClickAction(
    private val view: BottomOperateView,
    private val post: PostEntity,
    private val position: Int,
) : Function1<View?, Unit> {

    fun onClick(it: View) {
        view.mViewModel?.clickComment?.setValue(Triple(it, post, position))
    }

    override fun invoke(p1: View?) {
        onClick(p1!!)
    }
}
