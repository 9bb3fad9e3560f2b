/*
 * Runnable that pushes a given author-list state into the first row of the fragment's adapter,
 * pairing it with the fragment's current item; it does nothing while the adapter is empty.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.CommentUiState

class AuthorListAdapterRefresher(
    private val data: AuthorListState,
    private val parent: RecommendAuthorObserver
) : Runnable {
    override fun run() {
        val adapter = parent.fragment.getAdapter()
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
