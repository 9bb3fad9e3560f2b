package com.talnero.profile.message.ui

import android.os.SystemClock
import android.text.TextUtils
import com.talnero.net.rmframework.client.MobileClientException
import funu.Consumer
import funu.MessageReporter

/**
 * Reports a failed delete request with how long it took and why it failed.
 */
internal class ErrorReportConsumer<T>(
    private val reportContent: String,
    private val listener: DeleteOptionListener,
    private val index: Int?
) : Consumer<Throwable> {

    override fun accept(cause: Throwable) {
        // Skipped entirely when the fragment is no longer attached to a context.
        listener.fragment.context?.let {
            MessageReporter.reportError(
                it,
                reportContent,
                listener.message,
                listener.position,
                SystemClock.elapsedRealtime() - listener.startTime,
                if (cause is MobileClientException) {
                    // Only MobileClientException carries an error code; every other failure
                    // reports -1.
                    cause.error
                } else {
                    -1
                },
                if (TextUtils.isEmpty(cause.message)) {
                    "ERROR"
                } else {
                    // An empty or null message is reported as "ERROR", so the report never gets a
                    // blank reason.
                    cause.message ?: "ERROR"
                }
            )
        }
    }

}
