package com.talnero.minivideo.v2.widget

import android.view.View
import com.talnero.like.LikeFrom

/** The action row's like button: the page likes (or unlikes) the playing video. */
internal class LikeClickListener(private val view: VideoOperateView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.mEventVM?.clickLikeLD?.value = Pair(v, LikeFrom.CLICK)
    }
}
