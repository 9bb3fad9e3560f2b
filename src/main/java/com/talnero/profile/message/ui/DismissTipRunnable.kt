package com.talnero.profile.message.ui

import funu.CompletionAction
import funu.LoadingTip
import kotlin.jvm.internal.Ref

internal class DismissTipRunnable(private val ref: Ref.ObjectRef<LoadingTip?>) : CompletionAction {
    override fun run() {
        // Uses the shared ref; does nothing when no tip is stored.
        ref.element?.dismiss()
    }

}
