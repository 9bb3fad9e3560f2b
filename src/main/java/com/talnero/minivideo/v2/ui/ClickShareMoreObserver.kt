package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

/** The info row's more button: the playing video's operate menu. */
internal class ClickShareMoreObserver(private val detailFragment: DetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        detailFragment.sendPageCommand(21023)
    }
}
