/*
 * Hides the progress bar on each non-null CommentUiState and writes that state into adapter row 1,
 * but only when the adapter has more than one row.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.minivideo.v2.data.CommentUiState

class ItemUpdateObserver(val fragment: VideoInfoFragment) : Observer<CommentUiState?> {
    override fun onChanged(data: CommentUiState?) {
        if (data != null) {
            fragment.showProgressBar(false)
            if (fragment.getAdapter().itemCount > 1) {
                fragment.getAdapter()?.updateItemAndNotify(data, 1)
            }
        }
    }
}
