/*
 * Text watcher for the email login form: after each edit it enables mb only when both q1 and ahp
 * hold text, shows the q0 icon only when q1 is non-empty, and sends a click stat when that icon
 * becomes visible.
 */
package com.talnero.profile.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.StatsReporter
import video.watchit.R

class LoginInputWatcher(private val activity: EmailLoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val textView = activity.findViewById<TextView>(R.id.mb)
        val emailField = activity.findViewById<EditText>(R.id.q1)
        // Both fields are read from the activity rather than from s, so the result is the same
        // whichever field fired.
        val hasEmail = !TextUtils.isEmpty(emailField.text)
        val hasPassword = !TextUtils.isEmpty(
            activity.findViewById<EditText>(R.id.ahp).text
        )
        textView.isEnabled = hasEmail && hasPassword
        // The old visibility is kept so the stat below fires only on a change from GONE to
        // VISIBLE, not on every keystroke.
        val originVisible = activity.findViewById<ImageView>(R.id.q0).visibility
        activity.findViewById<ImageView>(R.id.q0).visibility =
                if (TextUtils.isEmpty(emailField.text)) View.GONE else View.VISIBLE
        if (activity.findViewById<ImageView>(R.id.q0).visibility != originVisible) {
            val visible = activity.findViewById<ImageView>(R.id.q0).visibility
            if (visible == View.VISIBLE) {
                val it = ClickStatsBean(activity)
                it.path = "/LoginEmail/Middle/Delete"
                StatsReporter.reportClick(it)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
