package com.talnero.minivideo.v2.widget

import android.view.View

/** The action row's more button: the page's operate menu for the playing video. */
internal class MoreClickListener(private val view: VideoOperateView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.mEventVM?.clickShareMoreLD?.value = 1
    }
}
