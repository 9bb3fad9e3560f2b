/*
 * Publishes a like click as a pair of clicked view and post to the view model's clickLike, skipped
 * when the model or field is null.
 */
package com.talnero.post.view

import android.view.View
import com.talnero.post.bean.PostEntity

internal class LikeClickAction(private val view: BottomOperateView, private val post: PostEntity) : Function1<View?, Unit> {

    fun onClick(it: View) {
        view.mViewModel?.clickLike?.setValue(it to post)
    }

    override fun invoke(p1: View?) {
        onClick(p1!!)
    }

}
