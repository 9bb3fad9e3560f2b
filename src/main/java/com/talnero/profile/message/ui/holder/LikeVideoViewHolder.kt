/*
 * Binds a Message about likes on a video into a row. Views come from finder objects on first
 * access. Each bind sets the handlers, reports child event 20122, then fills the avatar, names,
 * time, description and cover. This holder inflates the same layout as the comment-like holder but
 * uses its own strings.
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

class LikeVideoViewHolder(parent: ViewGroup?) : BaseRecyclerViewHolder<Message>(
    LayoutInflater.from(parent?.context).inflate(R.layout.mf, parent, false)
) {

    /** UI definitions **/
    val msg_avatar: RedDotImageView by lazy { LikeVideoAvatarFinder(this)()!! }
    val msg_title: TextView by lazy { LikeVideoTitleFinder(this)()!! }
    val time_text: TextView by lazy { LikeVideoTimeFinder(this)()!! }
    val msg_desc: TextView by lazy { LikeVideoDescFinder(this)()!! }
    val video_cover: ImageView by lazy { LikeVideoCoverFinder(this)()!! }
    override fun onBindViewHolder(item: Message?) {
        super.onBindViewHolder(item)

        /** Guard clause **/
        if (item?.rawType != Type.LikeVideo) {
            // Null items and every rawType other than Type.LikeVideo end here, after the base
            // bind. Past the guard, item is known to be non-null.
            return
        }
        itemView.apply {
            // Handlers are rebuilt around this holder on each bind, so a recycled holder gets
            // fresh listeners for its new item.
            setThrottledClickListener(LikeVideoClickListener(this@LikeVideoViewHolder))
            setOnLongClickListener(LikeVideoLongClickListener(this@LikeVideoViewHolder))
            // report the bound item as a child view event
            onHolderItemClickListener?.onHolderChildViewEvent(
                this@LikeVideoViewHolder,
                20122
            )
        }
        msg_avatar.setOnClickListener(LikeVideoClickListener2(this))
        // The unread flag drives the dot: it shows when isRead is false.
        msg_avatar.setShowDot(!item.isRead)
        // Only the first liker's avatar is shown. An absent or empty list gives a null URL.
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
            // At most two users passing LikeVideoUserFilter are kept before blank nicknames are
            // removed. So the title holds zero, one or two names, joined with a comma, e.g. "A,B".
            it.asSequence().filter(LikeVideoUserFilter)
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
        // Covers both a null result, when there is no like list, and an empty one, when no name
        // survived. Either way the title is hidden.
        if (TextUtils.isEmpty(names)) {
            msg_title.visibility = View.GONE
        } else {
            msg_title.visibility = View.VISIBLE
            msg_title.text = names
        }

        time_text.text = DurationFormatter.formatTime(item.createTime)

        // 文案
        val count = item.like?.like_user_info?.likeUsers?.size ?: 1
        // A missing list counts as 1 and picks the singular string. Otherwise the plural string
        // receives the whole list size, e.g. "5" for five likers, even though only two names are
        // shown.
        val content = if (count == 1) {
            itemView.context.getString(R.string.ae2)
        } else {
            itemView.context.getString(R.string.a33, count.toString())
        }
        msg_desc.text = content

        //封面
        ImageLoader.loadCoverImage(
            requestManager, item.like?.cover,
            video_cover, "message_center"
        )
    }
}
