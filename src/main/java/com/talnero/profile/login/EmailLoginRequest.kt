/*
 * Runs the email login on TaskExecutor with the current text of the activity's two input fields,
 * then handles the result in callback. On success it calls the success callback and reports a
 * success stat. On failure it may show a toast and report a failure stat, then always calls the
 * failure callback. startTime supplies the elapsed time in every report.
 */
package com.talnero.profile.login

import android.os.SystemClock
import android.text.TextUtils
import android.widget.EditText
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.net.rmframework.client.MobileClientException
import funu.GameNavigator
import funu.LoginManager
import funu.TaskExecutor
import video.watchit.R

class EmailLoginRequest (
    private val activity: EmailLoginActivity,
    private val successCallback: Function1<LoginConfig?, Unit>?,
    private val failureCallback: Function1<LoginConfig?, Unit>?
) : TaskExecutor.Task() {

    /**
     * Reset in execute, so the reported duration leaves out time spent waiting in the queue. For
     * example, construction at 1000 ms, execution at 1500 and callback at 2300 report 800.
     */
    private var startTime : Long = SystemClock.elapsedRealtime()

    @Throws(MobileClientException::class)
    override fun execute() {
        startTime = SystemClock.elapsedRealtime()
        // Either argument is null when its field's text is null.
        LoginManager.loginByEmail(
            activity.findViewById<EditText>(R.id.q1).text?.toString(),
            activity.findViewById<EditText>(R.id.ahp).text?.toString()
        )
    }

    /**
     * A null exception means execute returned without throwing.
     */
    override fun callback(exception: Exception?) {
        if (exception == null) {
            successCallback?.invoke(null)
            GameNavigator.reportLoginResult("email_login_success", "personal_new", "ok", SystemClock.elapsedRealtime() - startTime, "login")
        } else {
            // Error codes 30006 and 20100 each get their own string resource. Any other
            // MobileClientException, and any other exception, shows its message only if that
            // message is non-empty. An empty message gives no toast and no stat.
            if (exception is MobileClientException) {
                if (exception.error == 30006) {
                    ToastUtils.showRes(R.string.online_email_login_error_30006, 0)
                    GameNavigator.reportLoginResult("email_login_failed", "personal_new", "30006", SystemClock.elapsedRealtime() - startTime, "login")
                } else if (exception.error == 20100) {
                    ToastUtils.showRes(R.string.online_email_login_error_20100, 0)
                    GameNavigator.reportLoginResult("email_login_failed", "personal_new", "20100", SystemClock.elapsedRealtime() - startTime, "login")
                } else if (!TextUtils.isEmpty(exception.message)) {
                    ToastUtils.showText(exception.message ?: "", 0)
                    GameNavigator.reportLoginResult("email_login_failed", "personal_new", exception.message, SystemClock.elapsedRealtime() - startTime, "login")
                }
            } else if (!TextUtils.isEmpty(exception.message)) {
                ToastUtils.showText(exception.message ?: "", 0)
                GameNavigator.reportLoginResult("email_login_failed", "personal_new", exception.message, SystemClock.elapsedRealtime() - startTime, "login")
            }
            // Runs on every failure path, including those that showed nothing.
            failureCallback?.invoke(null)
        }
    }

}
