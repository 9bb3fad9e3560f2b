/*
 * Runs once after a layout of the navigation list. It unregisters itself before posting
 * DownloadRunner.INSTANCE to the list, so later layout passes post nothing. It throws if the
 * fragment has no view.
 */
package com.renvelix.main.pc

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import video.watchit.R

class NaviListLayoutListener(private val fragment: MainPersonCenterFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.view!!.findViewById<RecyclerView>(R.id.aev).viewTreeObserver
            .removeOnGlobalLayoutListener(this)
        fragment.view!!.findViewById<RecyclerView>(R.id.aev).post(DownloadRunner.INSTANCE)
    }
}
