package com.talnero.minivideo.widget.download

import funu.ClickAction

/**
 * Click action that, when invoked, only calls doWhatAppShare on the given dialog.
 */
internal class WhatsAppShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doWhatAppShare()
    }
}
