/*
 * Posted by PasswordVisibilityToggle to move the ahp field's cursor to the end after the
 * transformation switch.
 */
package com.talnero.profile.login

import android.text.TextUtils
import android.widget.EditText
import video.watchit.R

internal class PasswordCursorToEndRunnable(
    private val host: PasswordVisibilityToggle
) : Runnable {
    override fun run() {
        val editable = host.activity.findViewById<EditText>(R.id.ahp).getText()
        // Empty or null text gives position 0.
        val len = if (TextUtils.isEmpty(editable)) 0 else editable!!.length
        host.activity.findViewById<EditText>(R.id.ahp).setSelection(len)
    }
}
