package com.talnero.minivideo.v2.ui

import android.view.View
import androidx.lifecycle.Observer

/** The info row's download button: downloads the playing video. */
internal class ClickDownloadObserver(private val detailFragment: DetailFragment) : Observer<View> {
    override fun onChanged(value: View) {
        detailFragment.sendPageCommand(21022)
    }
}
