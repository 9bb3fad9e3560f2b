package com.talnero.minivideo.v2.widget

import android.view.View

/** The action row's download button: the page downloads the playing video. */
internal class DownloadClickListener(private val view: VideoOperateView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.mEventVM?.clickDownloadLD?.value = v
    }
}
