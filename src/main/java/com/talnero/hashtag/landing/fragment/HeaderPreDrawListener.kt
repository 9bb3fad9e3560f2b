package com.talnero.hashtag.landing.fragment

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import video.watchit.R

/**
 * Gives the header its minimum height once: from its top down to the top bar's bottom on screen,
 * so that the collapsed header stays under the top bar and the tab strip right below it.
 */
internal class HeaderPreDrawListener(private val fragment: HashTagLandingFragment) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val header = fragment.view!!.findViewById<ConstraintLayout>(R.id.yk)
        // Once the height is set, the next pass only removes this listener and lets the frame
        // draw.
        if (fragment.hasSetH) {
            header.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
        val topBar = fragment.view!!.findViewById<LinearLayout>(R.id.awv)
        val barLocation = IntArray(2)
        val headerLocation = IntArray(2)
        topBar.getLocationOnScreen(barLocation)
        header.getLocationOnScreen(headerLocation)
        header.minimumHeight = barLocation[1] + topBar.height - headerLocation[1]
        fragment.hasSetH = true
        // Skips this frame so that the new minimum height is laid out first.
        return false
    }
}
