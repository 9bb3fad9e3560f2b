package com.talnero.profile.message.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.talnero.profile.message.MessageUnreadManager
import funu.ToastUtil
import video.watchit.R

/**
 * The end of an official message's removal: the loading tip closes; a removed message leaves the
 * list at the row it was in (once none is left, the list loads again and shows its empty view) and
 * the unread count is recounted; a failure only says so.
 */
internal class MessageRemovedObserver(private val fragment: OfficialMessageFragment) :
    Observer<Pair<Boolean, Int>> {
    override fun onChanged(value: Pair<Boolean, Int>) {
        fragment.messageLoadingTip?.dismiss()
        if (!value.first) {
            ToastUtil.show(R.string.a0x, Toast.LENGTH_SHORT)
            return
        }
        val adapter = fragment.adapter
        if (value.second >= 0 && value.second < adapter.data.size) {
            adapter.removeDataAndNotify(value.second)
        }
        if (adapter.isEmpty) {
            fragment.loadNetData(null)
        }
        MessageUnreadManager.refreshUnreadCount(true)
        ToastUtil.show(R.string.a0y, Toast.LENGTH_SHORT)
    }
}
