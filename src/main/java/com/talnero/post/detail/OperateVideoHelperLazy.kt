/*
 * Builds the video operation presenter on demand. It passes the fragment as the listener, a stats
 * builder for the fragment's current PVE page, and the fragment's portal in two argument slots.
 */
package com.talnero.post.detail

import com.talnero.helper.operatevideo.VideoOperatePresenter
import funu.ClickAction
import funu.PveStatsBuilder

/**
 * Creates the video operation presenter of the detail page.
 */
internal class OperateVideoHelperLazy(
    private val fragment: PostDetailFragment
) : ClickAction<VideoOperatePresenter>{
    override fun invoke(): VideoOperatePresenter {
        val listener = fragment
        val builder = PveStatsBuilder.create(fragment.getPVEPage()).build()
        val portal = fragment.portal
        return VideoOperatePresenter(listener, builder, portal, portal,fragment)
    }
}
