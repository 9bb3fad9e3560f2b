/*
 * Click action that, when invoked, only calls doFacebookShare on the given dialog.
 */
package com.talnero.minivideo.widget.download

import funu.ClickAction

internal class FacebookShareAction(private val dialog: BaseShareGuideDialog) : ClickAction<Unit> {
    override fun invoke() {
        dialog.doFacebookShare()
    }
}
