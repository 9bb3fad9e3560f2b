/*
 * Group link click for the register guide dialog: reads the link from ConfigHelper with a built-in
 * default, opens it with a VIEW intent, and records the /whatsapp stat.
 */
package com.talnero.profile.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

internal class WhatsAppGroupClick(
    private val dialog: EmailRegisterGuideDialog,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(v: View) {
        try {
            val linkUrl = ConfigHelper.getString(
                AppContext.get(),
                "whatsapp_group_link_for_login",
                "https://chat.whatsapp.com/GROUP_INVITE_CODE"
            )
            // An empty link skips the launch but still records the stat.
            if (!TextUtils.isEmpty(linkUrl)) {
                val intent = Intent()
                intent.setData(Uri.parse(linkUrl))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setAction(Intent.ACTION_VIEW)
                // NEW_TASK lets the intent start from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            dialog.statsClick("/whatsapp")
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
