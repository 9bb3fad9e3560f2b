/*
 * Forwards clicks in a comment row to the holder once fast repeats are dropped: jw and jx pass the
 * author's userId to handleAvatarClick, and kp flips the like on mCommentItem1.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.minivideo.v2.data.CommentUiState
import funu.Comment2
import video.watchit.R

internal class CommentItem1ClickListener(
    private val holder: VideoCommentHolder,
    private val comment: Comment2,
    private val itemSource: CommentUiState
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick(v, 500)) {
            return
        }
        when (v!!.id) {
            // A comment without an author makes these ids a no-op.
            R.id.jw, R.id.jx -> comment.author?.let { holder.handleAvatarClick(it.userId) }
            R.id.kp -> holder.handleCommentLike(itemSource.item, holder.mCommentItem1, comment, !comment.liked)
        }
    }
}
