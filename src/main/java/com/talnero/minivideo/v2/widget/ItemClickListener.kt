package com.talnero.minivideo.v2.widget

import android.view.View
import com.talnero.minivideo.v2.data.CommentUiState

/**
 * A tap on the video's info row expands its title (or folds it back), animated; the row's state
 * keeps the choice for the next bind.
 */
internal class ItemClickListener(
    private val view: VideoInfoView,
    private val itemData: CommentUiState
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.mShouldExpand = !view.mShouldExpand
        itemData.checked = view.mShouldExpand
        view.updateHeight(true)
    }
}
