/*
 * Runnable that RecommendAuthorObserver posts to show again an author list the view model already
 * holds in NORMAL or LOADING state; it writes that list into adapter row 0 together with the
 * fragment's current item.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.CommentUiState

class AuthorListDataUpdater(
    private val data: AuthorListState,
    private val parent: RecommendAuthorObserver,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        val adapter = parent.fragment.getAdapter()
        // No update while the adapter has no rows.
        if (!adapter.isEmpty) {
            val updateData = CommentUiState(
                item = parent.fragment.getSZItem(),
                authorListState = data
            )
            parent.fragment.getAdapter().updateItemAndNotify(
                updateData,
                0
            )
        }
    }
}
