package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.entity.item.SZItem
import funu.PveStatsBuilder

/**
 * A tap on an author (the video's own, or one in the related list at the given position) opens
 * that author's page.
 */
internal class ClickAccountObserver(private val detailFragment: DetailFragment) : Observer<Pair<SZItem, Int>> {
    override fun onChanged(value: Pair<SZItem, Int>) {
        detailFragment.run {
            val pve = PveStatsBuilder.create(getPVEPage()).append(getPVEArea()).append("/account/${value.second}").build()
            getPresenter().showAvatarCard(value.first, pve)
        }
    }
}
