/*
 * When a content card arrives, plays it in the fragment and then resets the like-erupt view; null
 * and other card types are ignored.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard

internal class LikeEruptObserver(private val detailFragment: DetailFragment) : Observer<SZCard?> {
    override fun onChanged(card: SZCard?) {
        if (card is SZContentCard) {
            detailFragment.playItem(card)
            detailFragment.mLikeEruptView?.reset()
        }
    }
}
