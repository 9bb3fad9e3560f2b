/*
 * Moves the long-press guide to the like button of the active video detail holder, using a point
 * computed from the button's geometry.
 */
package com.talnero.minivideo.v2.ui

import android.view.View
import com.talnero.minivideo.v2.adapter.VideoInfoAdapter
import com.talnero.minivideo.v2.guide.LongPressGuide
import funu.DensityUtils2
import video.watchit.R

class LongPressGuideRunnable(private val owner: ItemChangeObserver) : Runnable {
    override fun run() {
        val adapter = owner.fragment.adapter as VideoInfoAdapter
        val videoDetailHolder = adapter.getVideoDetailHolder()
        // Any missing piece, such as an inactive holder, no operate view or no like button, ends
        // the run silently.
        if (videoDetailHolder != null && videoDetailHolder.isActive) {
            val videoOperateView = videoDetailHolder.videoOperateView
            if (videoOperateView != null) {
                val likeBtn = videoOperateView.getLikeBtn()
                if (likeBtn != null) {
                    val location = IntArray(2)
                    likeBtn.getLocationInWindow(location)
                    // x is the button's horizontal centre in window coordinates. y is the operate
                    // view's top plus 6 dp plus half the button height: for example, a top of
                    // 1000, 6 dp equal to 18 px and a height of 60 give 1048.
                    val x = location[0] + likeBtn.width / 2
                    val y = videoDetailHolder.videoOperateView!!.top + DensityUtils2.dpToPx(6.0) + likeBtn.height / 2
                    val view: View? = owner.fragment.view?.findViewById(R.id.a_5)
                    if (view is LongPressGuide) {
                        view.positionAt(x.toFloat(), y.toFloat())
                    }
                }
            }
        }
    }
}
