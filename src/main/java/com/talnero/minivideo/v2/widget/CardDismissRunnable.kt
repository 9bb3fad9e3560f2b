package com.talnero.minivideo.v2.widget

/** Takes the follow card away once its author is followed and the new state has been seen. */
internal class CardDismissRunnable(private val card: FollowCardView) : Runnable {
    override fun run() {
        card.dismiss()
    }
}
