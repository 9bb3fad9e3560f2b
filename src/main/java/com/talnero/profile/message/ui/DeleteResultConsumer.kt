/*
 * Applies the outcome of a message delete to the message-center list. It receives a (success,
 * message) pair such as MessageResultMapper produces. On success it removes the message from the
 * adapter, switches to the empty state when nothing is left, refreshes the unread count and shows
 * a toast; on failure it only shows a different toast.
 */
package com.talnero.profile.message.ui

import android.widget.Toast
import com.talnero.profile.message.MessageUnreadManager
import com.talnero.profile.message.entities.Message
import funu.Consumer
import funu.ToastUtil
import video.watchit.R

internal class DeleteResultConsumer<T>(private val fragment: MessageCenterFragment) :
    Consumer<Pair<Boolean, Message>> {

    override fun accept(value: Pair<Boolean, Message>) {
        if (value.first) {
            // The message is found with indexOf, so equals decides the match; a message already
            // gone (-1) is skipped instead of removed.
            val index = fragment.adapter.data.indexOf(value.second)
            if (index >= 0) {
                fragment.adapter.removeDataAndNotify(index)
            }
            // Checked even when nothing was removed, so an already empty list still ends up
            // showing the empty view.
            if (fragment.adapter.isEmpty) {
                fragment.adapter.setNoFooter()
                fragment.showEmptyView(true)
            }
            MessageUnreadManager.refreshUnreadCount(true)
            ToastUtil.show(R.string.a0y, Toast.LENGTH_SHORT)
        } else {
            ToastUtil.show(R.string.a0x, Toast.LENGTH_SHORT)
        }
    }

}
