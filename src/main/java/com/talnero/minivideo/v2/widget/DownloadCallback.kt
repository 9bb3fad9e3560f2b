package com.talnero.minivideo.v2.widget

import com.talnero.entity.item.SZItem
import funu.DownloadManager

/** Hands the item's download state to the action row: downloaded, and whether one was started. */
internal class DownloadCallback(private val updater: DownloadStateUpdater) : DownloadManager.StateListener {
    override fun onStateChanged(state: SZItem.DownloadState?, error: String?) {
        updater(state == SZItem.DownloadState.LOADED, state == SZItem.DownloadState.LOADING)
    }
}
