/*
 * Keeps the like button and its animation view in step: the button turns INVISIBLE while the
 * animation runs, and on cancel or end the animation view is hidden and the button shown again.
 */
package com.talnero.post.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class LikeAnimatorListener(val view: BottomOperateView) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        view.mLikeAnimView?.visibility = View.GONE
        view.mLikeBtn.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Only a still-visible animation view is cancelled and hidden here; the button is restored
        // either way.
        if (view.mLikeAnimView?.visibility == View.VISIBLE) {
            view.mLikeAnimView!!.cancelAnimation()
            view.mLikeAnimView!!.visibility = View.GONE
        }
        view.mLikeBtn.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.mLikeBtn.visibility = View.INVISIBLE
    }
}
