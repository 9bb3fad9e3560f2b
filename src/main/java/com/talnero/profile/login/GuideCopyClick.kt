/*
 * Copy click for the register guide dialog: logs the /copy stat, puts the dialog's mGuideUrl on
 * the system clipboard as plain text, and shows a short toast.
 */
package com.talnero.profile.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.talnero.core.utils.ui.ToastUtils
import video.watchit.R

internal class GuideCopyClick(
    private val dialog: EmailRegisterGuideDialog,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(v: View) {
        // The stat is recorded before the copy, so it is logged even if the clipboard step throws.
        dialog.statsClick("/copy")
        (context.getSystemService("clipboard") as ClipboardManager)
            .setPrimaryClip(
                ClipData.newPlainText(
                    "FunuCommentText",
                    dialog.mGuideUrl
                )
            )
        ToastUtils.show(context.resources.getString(R.string.md), Toast.LENGTH_SHORT)
    }
}
