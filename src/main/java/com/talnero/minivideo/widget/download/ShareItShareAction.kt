package com.talnero.minivideo.widget.download

import funu.ClickAction

/**
 * Click action that, when invoked, only calls doSHAREitShare on the given dialog.
 */
internal class ShareItShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doSHAREitShare()
    }
}
