/*
 * Click action whose invoke only forwards to the dialog's doMoreShare.
 */
package com.talnero.minivideo.widget.download

import funu.ClickAction

internal class MoreShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doMoreShare()
    }
}
