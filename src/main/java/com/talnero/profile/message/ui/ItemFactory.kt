package com.talnero.profile.message.ui

import funu.ClickAction

/**
 * Creates a new MessageItem on each call, passing this factory, which exposes the fragment.
 */
internal class ItemFactory(val fragment: MessageCenterFragment) :
    ClickAction<MessageItem> {
    override fun invoke(): MessageItem {
        return MessageItem(this)
    }

}
