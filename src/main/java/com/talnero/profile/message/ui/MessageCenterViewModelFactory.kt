package com.talnero.profile.message.ui

import androidx.lifecycle.ViewModelProvider
import com.talnero.profile.message.ui.vm.MessageViewModel
import funu.ClickAction

/**
 * Returns the MessageViewModel scoped to the fragment, so repeated calls during that fragment's
 * lifetime yield the same instance.
 */
internal class MessageCenterViewModelFactory(private val fragment: MessageCenterFragment) :
    ClickAction<MessageViewModel> {

    override fun invoke(): MessageViewModel {
        return ViewModelProvider(fragment).get(MessageViewModel::class.java)
    }
}
