/*
 * Handler for the person center on the given looper. Every incoming message is routed through
 * MessageDispatcher with this handler, and dispatchMessageInternal is the path into the standard
 * Handler dispatch, which reaches handleMessage.
 */
package com.renvelix.main.pc

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talnero.video.stagger.model.HomeStateModel

class PersonCenterHandler(
    private val fragment: MainPersonCenterFragment,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Code 4112 posts a true login state to the activity's HomeStateModel; every other code is
        // ignored.
        if (4112 == msg.what) {
            val homeStateModel: HomeStateModel = HomeStateModel.get(fragment.activity)
            homeStateModel.loginState().postValue(true)
        }
    }

    override fun dispatchMessage(msg: Message) {
        MessageDispatcher.dispatchMessage(this, msg)
    }

    fun dispatchMessageInternal(msg: Message) {
        super.dispatchMessage(msg)
    }
}
