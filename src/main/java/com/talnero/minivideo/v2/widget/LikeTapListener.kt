package com.talnero.minivideo.v2.widget

import android.view.View

/** A tap on a comment's like layout: an unselected one likes, a selected one takes it back. */
internal class LikeTapListener(
    private val likeLayout: View,
    private val listener: VideoCommentView.OnClickLikeListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (likeLayout.isSelected) {
            listener.onDisLike()
        } else {
            listener.onLike()
        }
    }
}
