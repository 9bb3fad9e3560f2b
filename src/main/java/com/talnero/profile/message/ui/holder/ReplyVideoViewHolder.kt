/*
 * Binds a Message of rawType ReplyVideo into the R.layout.mf row. Views are found lazily and
 * cached, and each bind wires click handlers that forward numbered events to the holder's item
 * click listener. The producer fills the avatar and title, and the comment fills the description
 * and the cover image.
 */
package com.talnero.profile.message.ui.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.imageloader.ImageLoader
import com.talnero.profile.message.entities.Message
import com.talnero.profile.message.entities.Type
import com.talnero.setThrottledClickListener
import com.talnero.widget.RedDotImageView
import funu.DurationFormatter
import video.watchit.R

class ReplyVideoViewHolder(parent: ViewGroup?) : BaseRecyclerViewHolder<Message>(LayoutInflater.from(parent?.context).inflate(R.layout.mf, parent, false)) {

    /**
     * Each lazy lookup runs findViewById once, on first access, and reuses the result on every
     * later bind.
     */
    val msg_avatar by lazy { itemView.findViewById<RedDotImageView>(R.id.adv) }
    val msg_title by lazy { itemView.findViewById<TextView>(R.id.ady) }
    val time_text by lazy { itemView.findViewById<TextView>(R.id.awg) }
    val msg_desc by lazy { itemView.findViewById<TextView>(R.id.adw) }
    val video_cover by lazy { itemView.findViewById<ImageView>(R.id.b1s) }

    override fun onBindViewHolder(item: Message?) {
        super.onBindViewHolder(item)
        // A null item or any other type returns right after super, so no listener, text or image
        // is set for it here.
        item ?: return
        if (item.rawType != Type.ReplyVideo) return

        // A click on the whole row forwards event 20121, while a long click is handled by
        // ReplyVideoLongClickListener.
        itemView.setThrottledClickListener {
            getOnHolderItemClickListener()?.onHolderChildViewEvent(this, 20121)
        }
        itemView.setOnLongClickListener(ReplyVideoLongClickListener(this))

        // Event 20122 is sent on every bind, not in response to a click.
        getOnHolderItemClickListener()?.onHolderChildViewEvent(this, 20122)
        msg_avatar.setOnClickListener {
            getOnHolderItemClickListener()?.onHolderChildViewEvent(this, 20124)
        }
        // The dot is shown only while the message is unread.
        msg_avatar.showDot = !item.isRead
        ImageLoader.loadImage(
            requestManager,
            item.producer?.avatar,
            msg_avatar,
            R.drawable.q2,
            1.0F,
            ContextCompat.getColor(itemView.context, R.color.gn)
        )
        // A missing producer or nickname both become an empty string, which hides the title
        // instead of showing blank text.
        val nickName = item.producer?.nickName ?: ""
        if (TextUtils.isEmpty(nickName)) {
            msg_title.visibility = View.GONE
        } else {
            msg_title.visibility = View.VISIBLE
            msg_title.text = nickName
        }

        time_text.text = DurationFormatter.formatTime(item.createTime)

        val comment = item.comment
        val grayColor = ForegroundColorSpan(Color.parseColor("#999999"))
        msg_desc.setTextColor(Color.parseColor("#2A2A2A"))
        val commentType = comment?.commentType
        // Only commentType 1 with a non-empty msg gets text; for example, a 6-character prefix
        // plus "nice" yields 10 characters, with characters 0 to 5 gray.
        val spannable = if (commentType == 1 && !TextUtils.isEmpty(comment?.msg)) {
            val replyString = itemView.context.getString(R.string.a0w)
            val msg = replyString + comment?.msg
            val spannable = SpannableString(msg)
            // the prefix text is shown in gray
            spannable.setSpan(grayColor, 0, replyString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            ""
        }
        msg_desc.text = spannable
        // The cover is loaded even when the comment is null, in which case a null cover is passed.
        ImageLoader.loadCoverImage(
            requestManager,
            comment?.cover,
            video_cover,
            "message_center"
        )
    }
}
