/*
 * Wraps message deletion as a function: invoke casts its argument to CcmMessage and has the
 * fragment delete it at its adapter position.
 */
package com.talnero.profile.message.ui

import com.talnero.ccm.msg.CcmMessage

/**
 * Simulating a Lambda
 */
internal class MessageDeleteLambda(val fragment: OfficialMessageFragment) :
    Function1<Any?, Unit> {
    fun deleteMessage(msg: CcmMessage?) {
        fragment.deleteMsg(msg, fragment.adapter.getDataPosition(msg))
    }

    override fun invoke(p1: Any?) = deleteMessage(p1 as CcmMessage?)
}
