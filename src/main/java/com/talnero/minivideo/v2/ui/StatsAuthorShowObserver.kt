package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.entity.item.SZItem
import com.talnero.stats.ItemStats

/** The author row of an item was shown: reported once per item. */
internal class StatsAuthorShowObserver(private val detailFragment: DetailFragment) : Observer<SZItem> {
    override fun onChanged(value: SZItem) {
        val account = value.subscriptionAccount ?: return
        if (detailFragment.getStatsInfo().showCard(value.id)) {
            ItemStats.reportAccountShow(value, account, detailFragment.currentPosition.toString(), System.currentTimeMillis())
        }
    }
}
