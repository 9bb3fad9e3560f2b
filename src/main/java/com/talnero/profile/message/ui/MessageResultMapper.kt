package com.talnero.profile.message.ui

import com.talnero.profile.message.api.API
import com.talnero.profile.message.entities.Message
import io.reactivex.functions.Function

/**
 * Deletes one message by wrapping its id in a single-element array, and pairs the boolean result
 * with the message so DeleteResultConsumer can remove it when it is true.
 */
object MessageResultMapper : Function<Message, Pair<Boolean, Message>> {
    override fun apply(original: Message): Pair<Boolean, Message> {
        return Pair(API.messageOps.deleteMessages(arrayOf(original.id)), original)
    }

}
