package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

/** The user acted on the lower list: the video's end stays on the page. */
internal class CancelCountdownObserver(private val detailFragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            detailFragment.checkAndCancelPlayEndCountdown()
        }
    }
}
