/*
 * Span that opens its URL in a hybrid web activity, started with the dialog's context, when the
 * linked text is tapped.
 */
package com.talnero.base.clouddialog

import android.text.style.ClickableSpan
import android.view.View
import com.talnero.hybrid.HybridConfig
import com.talnero.hybrid.HybridLauncher

class UrlClickSpan(
    private val dialog: CloudCustomDialog,
    private val url: String?
): ClickableSpan(){

    override fun onClick(widget: View) {
        val config = HybridConfig.ActivityConfig()
        config.setUrl(url)
        HybridLauncher.start(dialog.context, config)
    }
}
