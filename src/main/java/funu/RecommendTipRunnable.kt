/*
 * When run, asks the holder's share operator to show a tip taken from a string resource.
 */
package funu

import video.watchit.R

/**
 * Shows the "recommend this video" tip.
 */
internal class RecommendTipRunnable(
    private val listener: TipAnimationListener
) : Runnable {

    override fun run() {
        listener.tipHelper.shareOperator
            .showTip(listener.tipHelper.mView.context.getString(R.string.a7h))
    }
}
