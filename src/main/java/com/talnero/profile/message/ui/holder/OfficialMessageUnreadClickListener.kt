/*
 * Handles a click on an official message row by updating unread state, removing the message from
 * MessageManager, hiding the holder's unread marker and then notifying the holder's listener.
 */
package com.talnero.profile.message.ui.holder

import android.view.View
import com.talnero.ccm.MessageManager
import com.talnero.ccm.msg.CcmMessage
import com.talnero.profile.message.MessageUnreadManager

internal class OfficialMessageUnreadClickListener(
    private val holder: OfficialMessageViewHolder,
    private val message: CcmMessage
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The read flag is checked before removal, so the count refresh is requested only for a
        // message that was still unread.
        if (!message.isRead) {
            MessageUnreadManager.refreshUnreadCount(true)
        }
        MessageManager.getInstance().remove(message)
        holder.mMsgUnread.visibility = View.GONE
        holder.getOnHolderItemClickListener()
            ?.onHolderChildViewEvent(holder, 20121)
    }
}
