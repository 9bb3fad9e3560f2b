/*
 * On the first pre-draw pass, attaches a drag callback to the fragment's app bar, so that whether
 * the bar can be dragged follows the fragment's nested-scroll flag.
 */
package com.talnero.profile.formal

import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import video.watchit.R

class AppBarDragInstaller(val fragment: AuthorProfileFragment) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Unregisters itself first, so later frames never install the callback again.
        fragment.view!!.findViewById<AppBarLayout>(R.id.d4).viewTreeObserver.removeOnPreDrawListener(this)
        fragment.view!!.findViewById<AppBarLayout>(R.id.d4).apply {
            val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            // Only the stock behavior accepts a drag callback; any other or absent behavior is
            // left alone.
            if (behavior is AppBarLayout.Behavior) {
                behavior.setDragCallback(AppBarDragCallback(this@AppBarDragInstaller))
            }
        }
        return true
    }
}
