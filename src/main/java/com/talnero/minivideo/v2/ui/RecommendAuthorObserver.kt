/*
 * Loads recommended authors for the fragment's current item. A refresh reuses a NORMAL or LOADING
 * list that the view model already holds; otherwise a page is requested while more pages remain.
 * Each outcome is posted to the RecyclerView as a runnable that rewrites adapter row 0.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.minivideo.v2.data.State

class RecommendAuthorObserver(val fragment: VideoInfoFragment) : Observer<Boolean> {
    override fun onChanged(refresh: Boolean) {
        val item = fragment.item
        // Nothing happens when there is no item or no author id.
        if (item != null) {
            val authorId = item.getAuthorId()
            if (authorId != null) {
                val value = fragment.getMViewModel().authorList.value
                if (refresh) {
                    if (value != null) {
                        when (value.state) {
                            // A usable list that already exists is shown as it is, and no new
                            // request is made.
                            State.NORMAL, State.LOADING -> {
                                fragment.getRecyclerView()?.post(
                                    AuthorListDataUpdater(value, this, refresh)
                                )
                                return
                            }
                            else -> Unit
                        }
                    }

                    // When no more pages remain, the FAILED state is shown instead of starting a
                    // load.
                    val state: State = if (fragment.recommendHasMore) {
                        fragment.getMViewModel().loadRecommendAuthorList(
                            authorId, fragment.recommendLastId, fragment.recommendPageNum
                        )
                        State.LOADING
                    } else {
                        State.FAILED
                    }

                    fragment.getRecyclerView()?.post(
                        AuthorStateUpdater(authorId, state, this, refresh)
                    )
                } else {
                    // A call that is not a refresh does nothing when no more pages remain.
                    if (fragment.recommendHasMore) {
                        fragment.getMViewModel().loadRecommendAuthorList(
                            authorId, fragment.recommendLastId, fragment.recommendPageNum
                        )
                        fragment.getRecyclerView()?.post(
                            LoadingStateUpdater(authorId, this, refresh)
                        )
                    }
                }
            }
        }
    }
}
