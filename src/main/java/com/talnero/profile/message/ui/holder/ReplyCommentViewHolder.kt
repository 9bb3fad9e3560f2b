package com.talnero.profile.message.ui.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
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

/**
 * Row for a reply-comment message; it reuses the same layout as PokePostViewHolder.
 */
class ReplyCommentViewHolder(parent: ViewGroup?) :
    BaseRecyclerViewHolder<Message>(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.mf,
            parent,
            false
        )
    ) {
    val msg_avatar: RedDotImageView by lazy { itemView.findViewById<RedDotImageView>(R.id.adv) }
    val msg_title: TextView by lazy { itemView.findViewById<TextView>(R.id.ady) }
    val time_text: TextView by lazy { itemView.findViewById<TextView>(R.id.awg) }
    val msg_desc: TextView by lazy { itemView.findViewById<TextView>(R.id.adw) }
    val video_cover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.b1s) }

    override fun onBindViewHolder(outside: Message?) {
        super.onBindViewHolder(outside)
        // Any item that is not a ReplyComment, null included, returns after the base bind and
        // leaves the views unchanged.
        if (outside?.rawType != Type.ReplyComment) {
            return
        }
        itemView.setThrottledClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20121)
        }
        itemView.setOnLongClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20123)
            true
        }
        onHolderItemClickListener?.onHolderChildViewEvent(this, 20122)
        msg_avatar.setOnClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20124)
        }
        msg_avatar.setShowDot(!outside.isRead)
        ImageLoader.loadAvatar(
            requestManager, outside.producer?.avatar, msg_avatar, R.drawable.q2,
            1f, ContextCompat.getColor(itemView.context, R.color.gn)
        )

        when {
            // Only a null or empty nickname hides the title; a whitespace-only name is still
            // shown.
            TextUtils.isEmpty(outside.producer?.nickName ?: "") -> {
                msg_title.visibility = View.GONE
            }
            else -> {
                msg_title.visibility = View.VISIBLE
                msg_title.text = outside.producer?.nickName
            }
        }
        time_text.text = DurationFormatter.format(outside.createTime)

        val comment = outside.comment
        val span = ForegroundColorSpan(Color.parseColor("#999999"))

        // Stays empty unless the comment is of type 2 with text, so other comment types clear the
        // description.
        var commentText: CharSequence = ""
        // The color is reset on every bind so a recycled row does not keep an earlier color.
        msg_desc.setTextColor(Color.parseColor("#2A2A2A"))
        if (comment?.commentType == 2 && !TextUtils.isEmpty(comment?.msg)) {
            val replyString = itemView.context.getString(R.string.a17)
            // For example, with a reply prefix of 6 characters, only those 6 are grey and the
            // comment text after them keeps the dark color.
            val spannableString = SpannableString("$replyString${comment?.msg}")
            // INCLUSIVE_EXCLUSIVE limits the grey span to the prefix, so text after it is not
            // recolored.
            spannableString.setSpan(span, 0, replyString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            commentText = spannableString

        }
        msg_desc.text = commentText
        ImageLoader.loadImage(requestManager, outside.comment?.cover, video_cover, "message_center")
    }

}
