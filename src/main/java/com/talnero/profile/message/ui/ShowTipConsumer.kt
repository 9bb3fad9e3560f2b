package com.talnero.profile.message.ui

import funu.Consumer
import io.reactivex.disposables.Disposable
import funu.LoadingTip
import kotlin.jvm.internal.Ref

/**
 * Consumer for the subscribe step that shows whichever LoadingTip the shared holder contains,
 * doing nothing if it is empty; DismissTipRunnable dismisses the same tip.
 */
internal class ShowTipConsumer<T>(private val ref: Ref.ObjectRef<LoadingTip?>) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        ref.element?.show()
    }

}
