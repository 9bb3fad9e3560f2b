package com.talnero.profile.message.ui

import com.talnero.profile.message.entities.Message
import com.talnero.widget.dialog.base.ConfirmDialog
import video.watchit.R

/**
 * The question asked before a message of the list is deleted (a long press on its row): OK hands
 * it to the fragment's MessageItem.
 */
internal class MessageHolder(private val factory: HolderFactory) {

    fun confirm(message: Message) {
        val fragment = factory.fragment
        val context = fragment.context ?: return
        ConfirmDialog().apply {
            setMessage(context.getString(R.string.message_delete_confirm))
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {}

                override fun onConfirm() {
                    fragment.messageItem.delete(message)
                }
            })
        }.show(context)
    }
}
