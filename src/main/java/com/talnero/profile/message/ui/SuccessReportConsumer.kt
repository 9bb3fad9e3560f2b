package com.talnero.profile.message.ui

import android.os.SystemClock
import funu.Consumer
import funu.MessageReporter

/**
 * Reports a successful delete request with its duration, measured from listener.startTime on the
 * elapsed-realtime clock; the value emitted by the request is ignored.
 */
internal class SuccessReportConsumer<T>(
    private val reportContent: String,
    private val listener: DeleteOptionListener,
    private val index: Int?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Nothing is reported once the fragment has lost its context.
        listener.fragment.context?.let {
            MessageReporter.reportSuccess(
                it,
                reportContent,
                listener.message,
                listener.position,
                SystemClock.elapsedRealtime() - listener.startTime
            )
        }
    }

}
