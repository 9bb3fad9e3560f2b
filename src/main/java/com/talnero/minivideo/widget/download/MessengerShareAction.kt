/*
 * Click action that, when invoked, only calls doMessengerShare on the given dialog.
 */
package com.talnero.minivideo.widget.download

import funu.ClickAction

internal class MessengerShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doMessengerShare()
    }
}
