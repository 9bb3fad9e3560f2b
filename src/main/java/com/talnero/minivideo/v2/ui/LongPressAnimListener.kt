/*
 * When the long-press animation ends, hides its view. If the long press has finished and the
 * network is connected, it then posts LongPressEndRunnable on the fragment's view after 100 ms;
 * with no view, nothing is posted.
 */
package com.talnero.minivideo.v2.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.talnero.core.lang.AppContext
import funu.NetworkUtils

class LongPressAnimListener(private val fragment: DetailFragment): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.mLongPressAnim?.visibility = View.GONE

        if (fragment.isLongPressFinish && NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            fragment.view?.postDelayed(LongPressEndRunnable(fragment), 100)
        }
    }
}
