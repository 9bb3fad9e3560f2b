/*
 * Builds a video item adapter from the holder's portal and request manager, with no feed loader,
 * for lazy creation.
 */
package com.talnero.search.fragment.viewholder

internal class VideoAdapterFactory(private val holder: SearchTopRankVideoHolder) : () -> SearchTopRankVideoHolder.VideoItemAdapter {
    override fun invoke(): SearchTopRankVideoHolder.VideoItemAdapter =
        SearchTopRankVideoHolder.VideoItemAdapter(portal = holder.portal, holder.requestManager, null)
}
