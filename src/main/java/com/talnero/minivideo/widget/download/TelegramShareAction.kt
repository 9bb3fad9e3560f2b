package com.talnero.minivideo.widget.download

import funu.ClickAction

/**
 * Click action that, when invoked, only calls doTelegrameShare on the given dialog.
 */
internal class TelegramShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doTelegrameShare()
    }
}
