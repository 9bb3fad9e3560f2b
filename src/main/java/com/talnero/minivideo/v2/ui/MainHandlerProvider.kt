/*
 * Returns a new Handler bound to the main looper on every call.
 */
package com.talnero.minivideo.v2.ui

import android.os.Handler
import android.os.Looper
import funu.ClickAction

object MainHandlerProvider : ClickAction<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
