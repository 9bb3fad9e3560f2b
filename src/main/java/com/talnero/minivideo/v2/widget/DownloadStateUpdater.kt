/*
 * Callable taking two flags and restyling the wrapped view's download button and counter; the
 * first flag drives image, colour and enabled state, the second only selection.
 */
package com.talnero.minivideo.v2.widget

import androidx.core.content.ContextCompat

import video.watchit.R

/**
 * Applies the download state to the download button and counter of [operateView].
 */
internal class DownloadStateUpdater(val operateView: VideoOperateView) : (Boolean, Boolean) -> Unit {

    override fun invoke(isDownloaded: Boolean, hasReported: Boolean) = operateView.run {

        mDownloadBtn.setImageResource(if (isDownloaded) R.drawable.aa2 else R.drawable.x6)
        mDownloadCnt.setTextColor(ContextCompat.getColor(context, if (isDownloaded) R.color.dz else R.color.eg))
        mDownloadBtn.isEnabled = isDownloaded
        mDownloadBtn.isSelected = hasReported
    }
}
