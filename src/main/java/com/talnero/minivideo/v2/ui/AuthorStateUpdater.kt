/*
 * Runnable that writes a newly built author-list state into adapter row 0. The state holds the
 * given text (RecommendAuthorObserver passes the author id), no list content, the flag set to
 * true, and the given State, which that observer sets to LOADING or FAILED.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.data.State

class AuthorStateUpdater(
    private val text: String,
    private val state: State,
    private val parent: RecommendAuthorObserver,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        val adapter = parent.fragment.getAdapter()
        // Skipped when the adapter is empty.
        if (!adapter.isEmpty) {
            val data = CommentUiState(
                item = parent.fragment.getSZItem(),
                authorListState = AuthorListState(
                    text,
                    null,
                    true,
                    state
                )
            )
            parent.fragment.getAdapter().updateItemAndNotify(
                data,
                0
            )
        }
    }
}
