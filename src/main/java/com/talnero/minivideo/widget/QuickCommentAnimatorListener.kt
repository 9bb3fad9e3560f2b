/*
 * Puts a QuickCommentView into its final posted-comment layout when an animator ends or is
 * cancelled. The send hint, send background, three emojis and avatar are hidden, and the posted
 * comment's background, content and avatar are shown. Handling cancel as well as end means an
 * interrupted animation ends in the same layout.
 */
package com.talnero.minivideo.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class QuickCommentAnimatorListener(private val commentView: QuickCommentView) : AnimatorListenerAdapter() {
    fun showCommentState() {
        commentView.mHintText.visibility = View.GONE
        commentView.mSendBg.visibility = View.GONE

        commentView.mEmoji1.visibility = View.GONE
        commentView.mEmoji2.visibility = View.GONE
        commentView.mEmoji3.visibility = View.GONE
        commentView.mAvatar.visibility = View.GONE

        // Alpha is reset to 1 because QuickCommentUpdateListener may have stopped these views
        // partway through their fade-in.
        commentView.mShowCommentBg.visibility = View.VISIBLE
        commentView.mShowCommentBg.alpha = 1.0f
        commentView.mShowContent.visibility = View.VISIBLE
        commentView.mShowContent.alpha = 1.0f
        commentView.mShowAvatar.visibility = View.VISIBLE
        commentView.mShowAvatar.alpha = 1.0f
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        showCommentState()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        showCommentState()
    }
}
