package com.talnero.profile.message.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.profile.message.entities.Message
import com.talnero.setThrottledClickListener
import com.talnero.widget.RedDotImageView
import funu.DurationFormatter
import video.watchit.R

/**
 * Row for a "you were poked" message; the avatar and title are fixed resources, not taken from the
 * sender.
 */
class PokedViewHolder(parent: ViewGroup?) :
    BaseRecyclerViewHolder<Message>(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.me,
            parent,
            false
        )
    ) {
    val msg_avatar: RedDotImageView by lazy { itemView.findViewById<RedDotImageView>(R.id.adv) }
    val msg_title: TextView by lazy { itemView.findViewById<TextView>(R.id.ady) }
    val time_text: TextView by lazy { itemView.findViewById<TextView>(R.id.awg) }
    val msg_desc: TextView by lazy { itemView.findViewById<TextView>(R.id.adw) }

    override fun onBindViewHolder(outside: Message?) {
        // A null message skips the bind entirely, including the base call.
        outside?.also { message ->
            super.onBindViewHolder(message)
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20122)
            itemView.setThrottledClickListener {
                onHolderItemClickListener?.onHolderChildViewEvent(this, 20121)
            }
            itemView.setOnLongClickListener {
                onHolderItemClickListener?.onHolderChildViewEvent(this, 20123)
                true
            }
            msg_avatar.setShowDot(!message.isRead)
            msg_avatar.setImageResource(R.drawable.h6)
            msg_title.setText(R.string.a65)
            // A missing pokedInfo shows a count of 0 instead of failing the format.
            msg_desc.text =
                String.format(
                    context.resources.getString(R.string.a64),
                    message.pokedInfo?.pokedCount ?: 0
                )

            time_text.text = DurationFormatter.format(message.createTime)
        }
    }
}
