/*
 * Shows the long-press guide over the like button of the active video detail holder, then records
 * that it was shown so later runs return at once. It also exits early when no holder is active,
 * and nothing is recorded unless a like button is found.
 */
package com.talnero.minivideo.v2.ui

import android.view.ViewStub

import com.talnero.minivideo.helper.GuideHelper
import com.talnero.minivideo.v2.adapter.VideoInfoAdapter
import com.talnero.minivideo.v2.guide.LongPressGuide

import funu.DensityUtils2

import video.watchit.R

internal class LongPressGuideRunnable2(val videoInfoFragment: VideoInfoFragment) :
    Runnable {

    override fun run() {
        if (GuideHelper.isGuideShown()) {
            return
        }
        val videoDetailHolder = (videoInfoFragment.adapter as VideoInfoAdapter).getVideoDetailHolder()
        if (videoDetailHolder?.isActive != true) {
            return
        }
        videoDetailHolder.videoOperateView?.getLikeBtn()?.apply {
            val loc = IntArray(2)
            getLocationInWindow(loc)
            // x is the button's horizontal center in window coordinates, while y uses the operate
            // view's top plus 6dp plus half the button height rather than the button's own window
            // y.
            val x = loc[0] + width / 2
            val y = videoDetailHolder.videoOperateView!!.top + DensityUtils2.dpToPx(6.0) + height / 2
            val globalGuide = videoInfoFragment.view?.findViewById<ViewStub>(R.id.a_5)?.inflate() as? LongPressGuide
            globalGuide?.positionAt(x.toFloat(), y.toFloat())
            globalGuide?.startAnimation()
            GuideHelper.markGuideShown()
        }
    }
}
