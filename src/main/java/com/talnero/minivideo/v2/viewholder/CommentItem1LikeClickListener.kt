/*
 * Forwards clicks in a comment row to the holder after dropping fast repeats: jw and jx hand the
 * author's userId to handleAvatarClick, and kp toggles the like on mCommentItem1.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.minivideo.v2.data.CommentUiState
import funu.Comment2
import video.watchit.R

internal class CommentItem1LikeClickListener(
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
            // Requests the opposite of the comment's current liked state.
            R.id.kp -> holder.handleCommentLike(itemSource.item, holder.mCommentItem1, comment, !comment.liked)
        }
    }
}
