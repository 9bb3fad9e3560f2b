package com.talnero.minivideo.v2.widget

import android.view.View

/** The action row's share button: the page shares the playing video. */
internal class ShareClickListener(private val view: VideoOperateView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isShared = true
        view.mEventVM?.clickShareLD?.value = v
    }
}
