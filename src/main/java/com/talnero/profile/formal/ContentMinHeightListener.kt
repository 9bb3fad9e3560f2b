/*
 * Sets the content container's minimum height once per fragment: the title bar's bottom on screen
 * plus 8 dp. The fragment's hasSetH flag records that this is done. The next pre-draw pass then
 * unregisters the listener.
 */
package com.talnero.profile.formal

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import funu.DensityUtils
import video.watchit.R

class ContentMinHeightListener(private val fragment: AuthorProfileFragment) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var retVal = true

        if (fragment.hasSetH)
        {
            fragment.view!!.findViewById<ConstraintLayout>(R.id.dn).viewTreeObserver.removeOnPreDrawListener(this)
        }
        else {
            val location = IntArray(2)
            fragment.view!!.findViewById<LinearLayout>(R.id.awu).getLocationOnScreen(location)
            // For example, a title bar at screen y 72 with height 56 gives 128 pixels plus 8 dp.
            fragment.view!!.findViewById<ConstraintLayout>(R.id.dn).minimumHeight= location[1] + fragment.view!!.findViewById<LinearLayout>(R.id.awu).height + DensityUtils.dpToPx(8.0f)
            fragment.hasSetH=true
            // Skip this frame so the new minimum height is laid out first
            retVal = false
        }
        return retVal
    }
}
