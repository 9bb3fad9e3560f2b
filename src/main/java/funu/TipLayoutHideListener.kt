package funu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The swipe tip goes once its arrows have played. */
internal class TipLayoutHideListener(private val holder: LandscapeDetailHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.hideSwipeTips()
    }
}
