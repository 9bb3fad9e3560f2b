package com.talnero.profile.message.ui

import funu.ClickAction

/**
 * Creates a new MessageHolder on each call, passing this factory, which exposes the fragment.
 */
internal class HolderFactory(val fragment: MessageCenterFragment) :
    ClickAction<MessageHolder> {
    override fun invoke(): MessageHolder {
        return MessageHolder(this)
    }

}
