package com.talnero.minivideo.widget.download

import funu.ClickAction

/**
 * Click action that, when invoked, only calls doTwitterShare on the given dialog.
 */
internal class TwitterShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doTwitterShare()
    }
}
