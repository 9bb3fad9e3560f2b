/*
 * Click action that, when invoked, only calls doInstagrameShare on the given dialog.
 */
package com.talnero.minivideo.widget.download

import funu.ClickAction

internal class InstagramShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doInstagrameShare()
    }
}
