/*
 * Binds a Message about likes on a comment into a row. Views are found lazily through finder
 * objects on first access. Each bind sets the click and long-click handlers, reports child event
 * 20122, and fills the avatar, liker names, time, description and cover. Items of any other
 * rawType get only the base bind.
 */
package com.talnero.profile.message.ui.holder

import android.text.TextUtils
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

class LikeCommentViewHolder(parent: ViewGroup?) : BaseRecyclerViewHolder<Message>(
    LayoutInflater.from(parent?.context).inflate(R.layout.mf, parent, false)
) {

    /** UI definitions **/
    val msg_avatar: RedDotImageView by lazy { LikeCommentAvatarFinder(this)()!! }
    val msg_title: TextView by lazy { LikeCommentTitleFinder(this)()!! }
    val time_text: TextView by lazy { LikeCommentTimeFinder(this)()!! }
    val msg_desc: TextView by lazy { LikeCommentDescFinder(this)()!! }
    val video_cover: ImageView by lazy { LikeCommentCoverFinder(this)()!! }
    override fun onBindViewHolder(item: Message?) {
        super.onBindViewHolder(item)

        /** Guard clause **/
        if (item?.rawType != Type.LikeComment) {
            // A null item also stops here, since its rawType is null and never equals
            // Type.LikeComment. Past this point item is smart-cast to non-null.
            return
        }
        itemView.apply {
            // Listeners are set again on every bind and wrap this holder, not the item, so a
            // recycled holder reuses them for its new item.
            setThrottledClickListener(LikeCommentClickListener(this@LikeCommentViewHolder))
            setOnLongClickListener(
                LikeCommentLongClickListener(
                    this@LikeCommentViewHolder
                )
            )
            // report the bound item as a child view event
            onHolderItemClickListener?.onHolderChildViewEvent(
                this@LikeCommentViewHolder,
                20122
            )
        }
        msg_avatar.setOnClickListener(LikeCommentClickListener2(this))
        // The red dot shows while the message is unread.
        msg_avatar.setShowDot(!item.isRead)
        // Only the first liker's avatar is loaded. A missing or empty list passes a null URL.
        ImageLoader.loadImageWithBorder(
            requestManager,
            item.like?.like_user_info?.likeUsers?.firstOrNull()?.avatar,
            msg_avatar,
            R.drawable.q2,
            1f,
            ContextCompat.getColor(itemView.context, R.color.gn)
        )

        /** Only show names ***/
        val names = (item.like?.like_user_info?.likeUsers?.let {
            // take(2) runs before blank names are dropped. So users named A, empty and B give "A",
            // not "A,B", if the user filter keeps all three.
            it.asSequence().filter(LikeCommentUserFilter)
                .take(2)
                .map {
                    //<name,name>
                    it?.nickName ?: ""
                }
                .filter {
                    // Remove empty names
                    !TextUtils.isEmpty(it)
                }
                .joinToString(",")
        })
        // names is null when there is no like list and empty when no name survives. Both cases
        // hide the title.
        if (TextUtils.isEmpty(names)) {
            msg_title.visibility = View.GONE
        } else {
            msg_title.visibility = View.VISIBLE
            msg_title.text = names
        }

        time_text.text = DurationFormatter.formatTime(item.createTime)

        // 文案
        val count = item.like?.like_user_info?.likeUsers?.size ?: 1
        // count is the full list size, not the number of names shown. A missing list falls back to
        // 1 and picks the singular text. An empty list gives 0 and picks the plural text with "0".
        val content = if (count == 1) {
            itemView.context.getString(R.string.ae1)
        } else {
            itemView.context.getString(R.string.a32, count.toString())
        }
        msg_desc.text = content

        //封面
        ImageLoader.loadCoverImage(
            requestManager, item.like?.cover,
            video_cover, "message_center"
        )
    }
}
