/*
 * Advances the fragment's vertical pager one page with animation, after setting its auto-scroll
 * flag and its stats flag.
 */
package com.talnero.minivideo.v2.ui

class AutoScrollRunnable(val fragment: DetailFragment, private val scrollTriggered: Boolean) : Runnable {
    override fun run() {
        fragment.mIsScrollTriggeredAuto = scrollTriggered
        fragment.mShouldStatsShowAndClick = true
        fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.currentItem + 1, true)
    }
}
