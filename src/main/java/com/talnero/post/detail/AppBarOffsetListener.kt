/*
 * Keeps the view model's player state in step with how far the app bar has scrolled. The player is
 * marked visible only while the part of the bar still shown lies within the fragment's bottom
 * offset and max height.
 */
package com.talnero.post.detail

import com.google.android.material.appbar.AppBarLayout

/**
 * Shows or hides the player as the app bar collapses.
 */
internal class AppBarOffsetListener(private val fragment:PostDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val postEntity = fragment.postEntity?.item ?: return
        // verticalOffset is zero or negative as the bar collapses, so a height of 800 with an
        // offset of -300 leaves 500 px shown.
        val offset = verticalOffset + appBarLayout.measuredHeight
        val bottom = fragment.bottomOffset + 1
        val top = fragment.maxHeight
        if (top <= offset || bottom > offset) { // outside the visible range the player is hidden
            // The LiveData and the playerVisible flag are written only when the state actually
            // flips, so scrolling inside one range triggers no repeated updates.
            if (fragment.viewModel.playerStateLD.value == true) {
                fragment.viewModel.playerStateLD.value = false
                fragment.playerVisible = false
            }
        } else {
            if (fragment.viewModel.playerStateLD.value != true) {
                fragment.viewModel.playerStateLD.value = true
                fragment.playerVisible = true
            }
        }
    }

}
