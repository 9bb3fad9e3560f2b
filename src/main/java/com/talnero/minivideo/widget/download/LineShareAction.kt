/*
 * Click action whose invoke only forwards to the dialog's doLineShare.
 */
package com.talnero.minivideo.widget.download

import funu.ClickAction

internal class LineShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doLineShare()
    }
}
