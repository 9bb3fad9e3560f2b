package com.talnero.minivideo.v2.ui

import android.view.View
import androidx.lifecycle.Observer

/** The info row's share button: shares the playing video to the first share app. */
internal class ClickShareObserver(private val detailFragment: DetailFragment) : Observer<View> {
    override fun onChanged(value: View) {
        detailFragment.sendPageCommand(5)
    }
}
