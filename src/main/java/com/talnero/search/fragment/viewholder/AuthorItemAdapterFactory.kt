/*
 * Supplies a fresh author item adapter on each call, built from the holder's portal and the given
 * Glide request manager.
 */
package com.talnero.search.fragment.viewholder

import com.bumptech.glide.RequestManager

internal class AuthorItemAdapterFactory(
    private val holder: SearchTopRankAuthorHolder,
    private val requestManager: RequestManager
) : () -> SearchTopRankAuthorHolder.AuthorItemAdapter {

    override fun invoke(): SearchTopRankAuthorHolder.AuthorItemAdapter {
        return SearchTopRankAuthorHolder.AuthorItemAdapter(holder.portal, requestManager)
    }
}
