/*
 * Forwards clicks in a second comment row to the holder once fast repeats are dropped: jw and jx
 * pass the author's userId to handleAvatarClick, and kp flips a like.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.minivideo.v2.data.CommentUiState
import funu.Comment2
import video.watchit.R

internal class CommentItem2ClickListener(
    private val holder: VideoCommentHolder,
    private val comment: Comment2,
    private val itemSource: CommentUiState
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick(v, 500)) {
            return
        }
        when (v!!.id) {
            R.id.jw, R.id.jx -> comment.author?.let { holder.handleAvatarClick(it.userId) }
            // The like request targets mCommentItem2 and asks for the opposite of the current
            // liked state.
            R.id.kp -> holder.handleCommentLike(itemSource.item, holder.mCommentItem2, comment, !comment.liked)
        }
    }
}
