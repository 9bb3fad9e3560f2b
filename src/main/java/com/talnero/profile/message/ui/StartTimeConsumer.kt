package com.talnero.profile.message.ui

import android.os.SystemClock
import funu.Consumer
import io.reactivex.disposables.Disposable

/**
 * Notes when the report of a message's comment starts, so that its result can tell how long it
 * took.
 */
internal class StartTimeConsumer(private val listener: DeleteOptionListener, private val index: Int?) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        listener.startTime = SystemClock.elapsedRealtime()
    }
}
