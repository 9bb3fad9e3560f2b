/*
 * Asks the fragment's presenter to load an avatar for the current play item whenever a non-null
 * string arrives while an item is set.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

import funu.PveStatsBuilder

internal class AvatarPlayObserver(private val detailFragment: DetailFragment) : Observer<String?> {
    override fun onChanged(t: String?) {
        if (t != null && detailFragment.videoPlayPresenter.item != null) {
            detailFragment.run {
                val extra = PveStatsBuilder.of(getPVEPage()).apply {
                    append(getPVEArea())
                }
                // The stats path is page, then area, then "/avatar", appended to a clone so the
                // base builder holding page and area is left unchanged.
                presenter.loadAvatar(videoPlayPresenter.item, t, extra.clone().apply {
                    append("/avatar")
                }.build())
            }
        }
    }
}
