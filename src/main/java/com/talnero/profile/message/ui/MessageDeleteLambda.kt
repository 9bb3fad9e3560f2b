package com.talnero.profile.message.ui

import com.talnero.ccm.msg.CcmMessage
import funu.SingleArgFunction

/**
 * Simulating a Lambda
 */
internal class MessageDeleteLambda(val fragment: OfficialMessageFragment) :
    SingleArgFunction<Any?, Unit> {
    fun deleteMessage(msg: CcmMessage?) {
        fragment.deleteMsg(msg, fragment.adapter.getDataPosition(msg))
    }

    /**
     * A null argument passes the cast; any non-null value that is not a CcmMessage throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) = deleteMessage(p1 as CcmMessage?)
}
