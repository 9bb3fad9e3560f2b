package com.talnero.profile.message.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.ccm.CcmManager
import com.talnero.ccm.msg.CcmMessage
import com.talnero.ccm.msg.MsgCommand.NormalMsgInfo
import com.talnero.imageloader.ImageLoader
import funu.TimeFormatter
import video.watchit.R

/**
 * Row for one CcmMessage; only messages whose command is a NormalMsgInfo are drawn, and any other
 * command leaves the row as it was.
 */
class OfficialMessageViewHolder(parent: ViewGroup?) :
    BaseRecyclerViewHolder<CcmMessage>(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.mo,
            parent,
            false
        )
    ) {
    private val mMsgCover: ImageView = itemView.findViewById(R.id.age)
    private val mMsgTitle: TextView = itemView.findViewById(R.id.agh)
    private val mMsgContent: TextView = itemView.findViewById(R.id.agd)
    private val mMsgDate: TextView = itemView.findViewById(R.id.agf)
    internal val mMsgUnread: View = itemView.findViewById(R.id.agi)

    private val mDivider: View = itemView.findViewById(R.id.yc)
    private val mJoin: View = itemView.findViewById(R.id.agg)
    private val mArrow: View = itemView.findViewById(R.id.agc)

    private fun setLinkGroupVisible(visible: Boolean) {
        mMsgUnread.visibility = if (visible) View.VISIBLE else View.GONE
        mDivider.visibility = if (visible) View.VISIBLE else View.GONE
        mJoin.visibility = if (visible) View.VISIBLE else View.GONE
        mArrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(outside: CcmMessage?) {
        super.onBindViewHolder(outside)
        val ccmMessage = outside ?: return

        // Any other command type returns before a view is touched, so the row keeps the content of
        // whatever it showed before.
        if (ccmMessage.command !is NormalMsgInfo) {
            return
        }
        val msg = ccmMessage.command as NormalMsgInfo
        mMsgTitle.text = msg.title
        mMsgDate.text = TimeFormatter.format(ccmMessage.getCreateTime())
        when {
            // A blank cover URL hides the image, so no load starts with an empty address.
            msg.coverUrl.isNullOrBlank() -> mMsgCover.visibility = View.GONE
            else -> {
                mMsgCover.visibility = View.VISIBLE
                ImageLoader.loadImage(requestManager, msg.coverUrl, mMsgCover, R.color.mf)
            }
        }
        when {
            msg.content.isNullOrBlank() -> mMsgContent.visibility = View.GONE
            else -> {
                mMsgContent.visibility = View.VISIBLE
                mMsgContent.text = msg.content
            }
        }
        // Event 20122 is raised on every bind that gets this far, before any click.
        onHolderItemClickListener?.onHolderChildViewEvent(this, 20122)
        when {
            // With no link the message is removed from CcmManager at bind time and the click
            // listener is cleared, so tapping does nothing.
            msg.linkUrl.isNullOrBlank() -> {
                CcmManager.getInstance().removeMessage(ccmMessage)
                itemView.setOnClickListener(null)
                setLinkGroupVisible(false)
            }
            else -> {
                // A message with a link shows the join, arrow, divider and unread group; a click
                // marks it read and reports 20121.
                setLinkGroupVisible(true)
                itemView.setOnClickListener(OfficialMessageUnreadClickListener(this, ccmMessage))
            }
        }
        // Runs after setLinkGroupVisible, so the read flag decides the unread marker even when the
        // link group was just made visible.
        mMsgUnread.visibility = if (ccmMessage.isRead()) View.GONE else View.VISIBLE
        itemView.setOnLongClickListener(OfficialMessageLongClickListener(this))
    }
}
