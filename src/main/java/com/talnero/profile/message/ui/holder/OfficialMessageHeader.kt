package com.talnero.profile.message.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.profile.message.entities.TaggedStrings
import com.talnero.setThrottledClickListener
import com.talnero.widget.RedDotImageView
import video.watchit.R

/**
 * Header row for the official-message entry, bound to a TaggedStrings whose first value is the
 * title and second the date text.
 */
class OfficialMessageHeader(parent: ViewGroup?) :
    BaseRecyclerViewHolder<TaggedStrings>(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.mn,
            parent,
            false
        )
    ) {

    private val mWatchitIcon: RedDotImageView = itemView.findViewById(R.id.b3_)
    private val mOfficialTitle: TextView = itemView.findViewById(R.id.b3d)
    private val mOfficialDate: TextView = itemView.findViewById(R.id.b3c)

    fun setViewVisible(show: Boolean) {
        itemView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(outside: TaggedStrings?) {
        super.onBindViewHolder(outside)
        itemView.setThrottledClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 0)
        }
        // The red dot shows only for a non-null item whose flag is set; a null item counts as
        // read.
        val isUnread = when {
            outside == null -> false
            outside.isFlag() -> true
            else -> false
        }
        mWatchitIcon.setShowDot(isUnread)
        // A null item, a null first value or a blank one all fall back to the default title
        // string.
        mOfficialTitle.text =
            when {
                outside == null -> context.resources.getString(R.string.a13)
                outside.getFirst() == null -> context.resources.getString(R.string.a13)
                outside.getFirst().isNullOrBlank() -> context.resources.getString(R.string.a13)
                else -> outside.getFirst()
            }
        when {
            // A null or blank second value hides the date view instead of showing empty text.
            outside?.getSecond() == null -> {
                mOfficialDate.visibility = View.GONE
            }
            outside.getSecond().isNullOrBlank() -> {
                mOfficialDate.visibility = View.GONE
            }
            else -> {
                // Visibility is set on both branches because a recycled holder may still carry the
                // state of an earlier item.
                mOfficialDate.visibility = View.VISIBLE
                mOfficialDate.text = outside?.getSecond()
            }
        }
    }

}
