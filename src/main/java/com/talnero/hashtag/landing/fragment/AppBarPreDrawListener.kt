package com.talnero.hashtag.landing.fragment

import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import video.watchit.R

/**
 * Runs once, before the app bar's first draw: it removes itself, then lets the app bar be dragged
 * only while the page's list allows nested scrolling.
 */
internal class AppBarPreDrawListener(internal val fragment: HashTagLandingFragment) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val appBar = fragment.view!!.findViewById<AppBarLayout>(R.id.d4)
        appBar.viewTreeObserver.removeOnPreDrawListener(this)
        // Only AppBarLayout's own behavior takes a drag callback; any other keeps its dragging.
        val behavior = (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setDragCallback(AppBarDragCallback(this))
        }
        return true
    }
}

/**
 * The app bar can be dragged only while the fragment has nested scrolling enabled (a tab's first
 * page of videos came).
 */
internal class AppBarDragCallback(private val owner: AppBarPreDrawListener) :
    AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = owner.fragment.mNestedScrollEnabled
}
