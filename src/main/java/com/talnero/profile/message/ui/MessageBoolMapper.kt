package com.talnero.profile.message.ui

import com.talnero.profile.message.api.API
import com.talnero.profile.message.entities.Message
import io.reactivex.functions.Function

/**
 * Pairs a message with whether API.messageOps.isDeletable reports its id as deletable, so
 * downstream steps get both the flag and the message; the check runs synchronously on whatever
 * thread calls apply.
 */
object MessageBoolMapper : Function<Message, Pair<Boolean, Message>> {
    override fun apply(original: Message): Pair<Boolean, Message> {
        val success = API.messageOps.isDeletable(arrayOf(original.id))
        return Pair(success, original)
    }
}
