/*
 * Reacts to download-status changes by refreshing the download state on the operate view of the
 * active video detail holder, using the view model's current item; the emitted value itself is
 * ignored.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.minivideo.v2.adapter.VideoInfoAdapter

class DownloadStatusObserver(val fragment: VideoInfoFragment) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        if (fragment.getAdapter() is VideoInfoAdapter) {
            val adapter = fragment.getAdapter() as VideoInfoAdapter
            val videoDetailHolder = adapter.getVideoDetailHolder()
            if (videoDetailHolder != null && videoDetailHolder.isActive) {
                videoDetailHolder.videoOperateView?.updateDownloadStatus(fragment.getMViewModel().getCurrentItem())
            }
        }
    }
}
