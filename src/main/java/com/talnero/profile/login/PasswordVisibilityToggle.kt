/*
 * Eye-icon click handler for the password field: flips a shared BooleanRef, logs the new state,
 * swaps the ahr icon, changes how ahp shows its text, then queues a move of the cursor to the end.
 */
package com.talnero.profile.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import funu.StatsReporter
import kotlin.jvm.internal.Ref
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import video.watchit.R

internal class PasswordVisibilityToggle(
    internal val activity: EmailLoginActivity,
    private val passwordVisible: Ref.BooleanRef
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        passwordVisible.element =
            !passwordVisible.element
        if (passwordVisible.element) {
            val bean = ClickStatsBean(activity)
            bean.path = "/LoginEmail/Middle/Visible"
            // Status 0 means the text has just become visible; the 1 below means it is hidden
            // again.
            bean.addParam("status", "0")
            StatsReporter.report(bean)
            activity.findViewById<ImageView>(R.id.ahr)
                .setImageResource(R.drawable.a0o)
        } else {
            val bean = ClickStatsBean(activity)
            bean.path = "/LoginEmail/Middle/Visible"
            bean.addParam("status", "1")
            StatsReporter.report(bean)
            activity.findViewById<ImageView>(R.id.ahr)
                .setImageResource(R.drawable.a0n)
        }
        activity.findViewById<EditText>(R.id.ahp).transformationMethod =
                if (passwordVisible.element) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        activity.findViewById<EditText>(R.id.ahp)
            .post(PasswordCursorToEndRunnable(this))
    }
}
