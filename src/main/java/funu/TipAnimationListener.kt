package funu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The long-press like animation goes once it has played (or played back). */
internal class TipAnimationListener(private val holder: LandscapeDetailHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.hideLongPressAnim()
    }
}
