/*
 * Runnable that puts a LOADING author-list state into adapter row 0. The state carries the given
 * text (RecommendAuthorObserver passes the author id), no list content and the flag set to true,
 * alongside the fragment's current item.
 */
package com.talnero.minivideo.v2.ui

import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.data.State

class LoadingStateUpdater(
    private val text: String,
    private val parent: RecommendAuthorObserver,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        val adapter = parent.fragment.getAdapter()
        // Does nothing on an empty adapter.
        if (!adapter.isEmpty) {
            parent.fragment.getAdapter().updateItemAndNotify(
                CommentUiState(
                    item = parent.fragment.getSZItem(),
                    authorListState = AuthorListState(
                        text,
                        null,
                        true,
                        State.LOADING
                    )
                ),
                0
            )
        }
    }
}
