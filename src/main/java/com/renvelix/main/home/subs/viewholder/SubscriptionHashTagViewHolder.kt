/*
 * Shows a rounded white panel of hashtag chips, with an extra view whose click sends event 20126
 * to the holder's listener. Adapter and item listener are made once in init and hold this holder,
 * so chip labels load drawables from its context and chip clicks and draws are forwarded through
 * its listener. Each bind hands the wrapper's tags to the adapter and applies the wrapper's
 * optional outer and inner padding.
 */
package com.renvelix.main.home.subs.viewholder

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.renvelix.main.home.subs.model.TagsWrapper
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.createGradientDrawable
import com.talnero.entity.item.Tag
import com.talnero.minivideo.widget.tags.FunuTagsView
import com.talnero.minivideo.widget.tags.TagsView
import com.talnero.setThrottledClickListener
import video.watchit.R

class SubscriptionHashTagViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<TagsWrapper>(parent, R.layout.qx) {

    private val mContent: View = itemView.findViewById(R.id.aoc)
    private val mAdapter: TagsView.TagsAdapter<Tag>

    init {
        mContent.background = createGradientDrawable(
            color = Color.WHITE,
            radius = itemView.resources.getDimensionPixelSize(R.dimen.lo)
        )

        val tagsView = itemView.findViewById<FunuTagsView>(R.id.auz)
        itemView.findViewById<View>(R.id.cx).setThrottledClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20126)
        }
        mAdapter = HashTagAdapter(this)
        tagsView.adapter = mAdapter
        tagsView.setOnItemEventListener(HashTagItemEventListener(this))
    }

    override fun onBindViewHolder(item: TagsWrapper) {
        super.onBindViewHolder(item)
        // With a null or empty tag list the bind changes nothing, so adapter items and padding
        // from an earlier bind remain.
        if (item.tags.tags?.isNotEmpty() == true) {
            mAdapter.setItems(item.tags.tags)
            item.getPadding()?.let { rect: Rect ->
                itemView.setPaddingRelative(rect.left, rect.top, rect.right, rect.bottom)
            }
            item.getInnerPadding()?.let { rect: Rect ->
                mContent.setPaddingRelative(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }
}
