package com.talnero.minivideo.v2.ui

/** After the long-press like's animation: the press is done, the next one starts over. */
internal class LongPressEndRunnable(private val fragment: DetailFragment) : Runnable {
    override fun run() {
        fragment.isLongPressFinish = false
    }
}
