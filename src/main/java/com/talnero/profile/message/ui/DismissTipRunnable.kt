package com.talnero.profile.message.ui

import funu.LoadingTip
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * Action that dismisses whichever LoadingTip the shared holder contains when it runs, doing
 * nothing if the holder is empty; it is paired with ShowTipConsumer.
 */
internal class DismissTipRunnable(private val ref: Ref.ObjectRef<LoadingTip?>) : Action {
    override fun run() {
        ref.element?.dismiss()
    }

}
