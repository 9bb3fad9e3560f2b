/*
 * Each invoke looks up the SITabHost in the fragment's view; requireView throws if that view does
 * not exist.
 */
package com.renvelix.main

import android.view.View
import com.talnero.widget.tabhost.SITabHost
import funu.ClickAction
import video.watchit.R

internal class TabHostInitializer(private val fragment: HomeTabsFragment) : ClickAction<SITabHost> {
    override fun invoke() = fragment.requireView().findViewById<View>(R.id.au9) as SITabHost
}
