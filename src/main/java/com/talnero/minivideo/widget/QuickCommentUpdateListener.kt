/*
 * Drives the quick comment transition from one integer animator value, read as elapsed time on a
 * single three-phase timeline. Up to mSendAnimatorDuration, the send background shrinks from its
 * left edge, and after mAlphaStartTime the whole send row fades out. For the next mAnimationGup,
 * the send row stays hidden. After that, the posted-comment views slide in from
 * mDefaultTranslationY and fade in over mShowCommentAnimatorDuration.
 */
package com.talnero.minivideo.widget

import android.animation.ValueAnimator
import android.view.View

internal class QuickCommentUpdateListener(
    private val commentView: QuickCommentView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int).toFloat()

        if (value <= commentView.mSendAnimatorDuration) {
            // The scale falls linearly to 0 at the end of the send phase. For example, with a
            // duration of 300, a value of 150 gives scaleX 0.5, and a value of 300 gives 0.
            val showProgress = 1.0f - (value / commentView.mSendAnimatorDuration)
            commentView.mSendBg.run {
                pivotX = 0.0f
                scaleX = showProgress
            }

            if (value > commentView.mAlphaStartTime) {
                // The fade goes from 1 at mAlphaStartTime to 0 at mSendAnimatorDuration. For
                // example, with a start of 200 and a duration of 300, a value of 250 gives alpha
                // 0.5.
                val alphaProgress = 1.0f - (value - commentView.mAlphaStartTime) /
                        (commentView.mSendAnimatorDuration - commentView.mAlphaStartTime)
                commentView.mHintText.alpha = alphaProgress

                commentView.mSendBg.alpha = alphaProgress
                commentView.mEmoji1.alpha = alphaProgress
                commentView.mEmoji2.alpha = alphaProgress
                commentView.mEmoji3.alpha = alphaProgress
                commentView.mAvatar.alpha = alphaProgress
            }
        } else if (value < commentView.mSendAnimatorDuration + commentView.mAnimationGup) {
            commentView.mHintText.visibility = View.GONE
            commentView.mSendBg.visibility = View.GONE
            commentView.mEmoji1.visibility = View.GONE
            commentView.mEmoji2.visibility = View.GONE
            commentView.mEmoji3.visibility = View.GONE
            commentView.mAvatar.visibility = View.GONE
        } else {
            // The progress is 0 when the gap ends. It reaches 1 when the value equals the sum of
            // the send, gap and show durations.
            val showCommentProgress = (value - commentView.mSendAnimatorDuration -
                    commentView.mAnimationGup) / commentView.mShowCommentAnimatorDuration

            commentView.mShowCommentBg.visibility = View.VISIBLE
            commentView.mShowAvatar.visibility = View.VISIBLE
            commentView.mShowContent.visibility = View.VISIBLE

            // At progress 0, each view is offset by the full mDefaultTranslationY, and at progress
            // 1 it sits at its layout position.
            commentView.mShowCommentBg.translationY =
                commentView.mDefaultTranslationY * (1 - showCommentProgress)
            commentView.mShowAvatar.translationY =
                commentView.mDefaultTranslationY * (1 - showCommentProgress)
            commentView.mShowContent.translationY =
                commentView.mDefaultTranslationY * (1 - showCommentProgress)

            commentView.mShowCommentBg.alpha = showCommentProgress
            commentView.mShowAvatar.alpha = showCommentProgress
            commentView.mShowContent.alpha = showCommentProgress
        }
    }

}
