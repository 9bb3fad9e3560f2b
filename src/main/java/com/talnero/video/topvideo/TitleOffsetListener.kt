/*
 * Reacts to every AppBarLayout offset change by updating views on the host fragment. It shows or
 * hides the title, swaps the back icon and toggles the divider and lower background. It fades the
 * title background as the bar collapses and switches the status bar style at full collapse and
 * full expansion.
 */
package com.talnero.video.topvideo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout

import funu.TipLayoutUtils

import kotlin.math.absoluteValue

import video.watchit.R

internal class TitleOffsetListener<T : AppBarLayout>(private val fragment: TopVideoLandingFragment)
    : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout?> {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout?,
        offset: Int
    ) {
        val dis = offset.absoluteValue
        // The collapse range is the bar height minus mTopBg's minimum height, which wrapStatusBar
        // sets. It is 0 when mTopBg is null.
        val limit = appBarLayout!!.height - (fragment.mTopBg?.minimumHeight ?: 0)
        // The title appears once the bar is within 100 px of fully collapsed.
        if (limit - dis < 100) {
            fragment.mTitleTv?.visibility = View.VISIBLE
            fragment.mBackBtn?.setImageResource(R.drawable.pj)
        } else {
            fragment.mTitleTv?.visibility = View.GONE
            fragment.mBackBtn?.setImageResource(R.drawable.yz)
        }
        fragment.mDividerH?.visibility =
            if (dis == limit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // This is a linear fade. For example, limit 400 and dis 200 give 255 × 0.5 = 127.5, which
        // truncates to 127.
        val alpha: Int = (255 * (dis.toFloat() / limit)).toInt()
        fragment.mTitleBg.alpha = alpha
        fragment.mTitleContainer?.background = fragment.mTitleBg
        if (dis == limit) {
            TipLayoutUtils.setStatusBarStyle(fragment.activity, true, true)
            fragment.mBgDown?.visibility = View.GONE
        } else {
            fragment.mBgDown?.visibility = View.VISIBLE
        }
        if (dis == 0) {
            TipLayoutUtils.setStatusBarStyle(fragment.activity, false, true)
        }
    }
}
