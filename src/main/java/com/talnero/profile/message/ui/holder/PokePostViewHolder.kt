package com.talnero.profile.message.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.imageloader.ImageLoader
import com.talnero.profile.message.entities.Message
import com.talnero.setThrottledClickListener
import com.talnero.widget.RedDotImageView
import funu.DurationFormatter
import video.watchit.R

/**
 * Row for a poke-on-post message: the sender's avatar and name, a fixed description and the cover
 * of the poked post.
 */
class PokePostViewHolder(parent: ViewGroup?) :
    BaseRecyclerViewHolder<Message>(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.mf,
            parent,
            false
        )
    ) {
    /**
     * Views are looked up lazily on first use and cached for the life of the holder.
     */
    val msg_avatar: RedDotImageView by lazy { itemView.findViewById<RedDotImageView>(R.id.adv) }
    val msg_title: TextView by lazy { itemView.findViewById<TextView>(R.id.ady) }
    val time_text: TextView by lazy { itemView.findViewById<TextView>(R.id.awg) }
    val msg_desc: TextView by lazy { itemView.findViewById<TextView>(R.id.adw) }
    val video_cover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.b1s) }

    override fun onBindViewHolder(outside: Message?) {
        // A null message skips the whole bind, including the base call, so the row keeps its
        // earlier content.
        outside?.also { message ->
            super.onBindViewHolder(message)
            // Event 20122 is raised on each bind, not on a click.
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20122)
            itemView.setThrottledClickListener {
                onHolderItemClickListener?.onHolderChildViewEvent(this, 20121)
            }
            itemView.setOnLongClickListener {
                onHolderItemClickListener?.onHolderChildViewEvent(this, 20123)
                true
            }
            msg_avatar.setShowDot(!message.isRead)
            ImageLoader.loadAvatar(
                requestManager,
                message.producer?.avatar,
                msg_avatar,
                R.drawable.q2,
                1f,
                ContextCompat.getColor(itemView.context, R.color.gn)
            )
            // Tapping the avatar raises 20124, separate from the 20121 raised by tapping the row.
            msg_avatar.setOnClickListener {
                onHolderItemClickListener?.onHolderChildViewEvent(this, 20124)
            }
            when {
                // Reads data, not message; this assumes the base bind has already stored the
                // message as data.
                data.producer?.nickName.isNullOrBlank() -> {
                    msg_title.visibility = View.GONE
                }
                else -> {
                    msg_title.visibility = View.VISIBLE
                    msg_title.text = data.producer?.nickName
                }
            }
            // An absent nickname is formatted as an empty string, so the description is still
            // built.
            msg_desc.text = String.format(
                context.getString(R.string.a63),
                data.producer?.nickName ?: ""
            )

            time_text.text = DurationFormatter.format(message.createTime)
            ImageLoader.loadImage(
                requestManager, message.pokedUserPosted?.coverImg,
                video_cover, "message_center"
            )
        }
    }
}
