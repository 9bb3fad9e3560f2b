/*
 * Shows the long-press guide as a full-screen popup over the anchor view, or over the activity's
 * decor view when there is no anchor. When the popup view is created, it gets a
 * ScrollTouchListener and its Lottie animation is set to play three times. bindPopup then shows
 * the window and starts playback.
 */
package com.talnero.minivideo.v2.guide

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import funu.PopupWindowHelper
import funu.TipPopupWindow
import video.watchit.R

class LongPressGuidePopup(activity: FragmentActivity, anchorView: View?, pveCur: String) :
    PopupWindowHelper(activity, anchorView, pveCur) {

    private var animView: LottieAnimationView? = null

    override fun getLayoutRes(): Int = R.layout.li

    // Lets ScrollTouchListener reach the protected host activity and anchor view
    internal fun hostActivity() = activity

    internal fun hostAnchorView() = anchorView

    override fun createPopup(view: View?): TipPopupWindow {
        return TipPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            .apply {
                // Zero turns off the window's enter and exit animation.
                animationStyle = 0
            }
    }

    override fun onPopupCreated(v: View?) {
        if (v != null) {
            v.setOnTouchListener(ScrollTouchListener(this))

            animView = v.findViewById(R.id.au1)
            animView?.apply {
                // A repeatCount of 2 means one play plus two repeats, three runs in all.
                repeatCount = 2
                repeatMode = ValueAnimator.RESTART
                addAnimatorListener(
                    GuideAnimEndListener(
                        this@LongPressGuidePopup
                    )
                )
            }
        }
    }

    override fun bindPopup(popupWindow: TipPopupWindow?, anchorView: View?) {
        popupWindow?.apply {
            showAtLocation(anchorView ?: activity.window.decorView, Gravity.CENTER, 0, 0)
        }

        // animView is null if onPopupCreated received a null view, and then nothing plays.
        animView?.playAnimation()
    }
}
