/*
 * Editor action listener that runs loginAction when the ahp field sends IME_ACTION_GO.
 */
package com.talnero.profile.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import video.watchit.R

internal class PasswordEditorActionListener(
    private val activity: EmailLoginActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        if (view?.id == R.id.ahp && actionId == EditorInfo.IME_ACTION_GO) {
            activity.loginAction()
            true
        } else {
            false
        }
}
