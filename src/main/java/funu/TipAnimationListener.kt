package funu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.talnero.core.lang.AppContext

class TipAnimationListener internal constructor(
    internal val tipHelper: LandscapeDetailHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

        // The Lottie view is hidden whether or not the tip follows, and the safe call skips this
        // when the view is absent.
        tipHelper.longPressLottie?.visibility =
            View.GONE

        // Show the recommend tip shortly after, only once the press is finished and the network is up
        if (tipHelper.isPressFinished &&
            NetworkUtils.isNetworkAvailable(
                AppContext.context()
            )
        ) {
            // The runnable is posted on the item view with a 100 ms delay and holds this listener,
            // so it reaches the current tipHelper when it runs.
            tipHelper.mView.itemView.postDelayed(
                RecommendTipRunnable(this),
                100
            )
        }
    }
}
