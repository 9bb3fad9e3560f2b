/*
 * Asks the fragment to load more items only when true is observed; null and false are ignored.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

internal class LoadMoreObserver(private val detailFragment: DetailFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            detailFragment.loadMore()
        }
    }
}
