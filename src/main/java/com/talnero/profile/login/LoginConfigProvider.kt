/*
 * Supplies the LoginConfig passed in the activity's intent under login_config, or null when the
 * intent or the extra is absent.
 */
package com.talnero.profile.login

import com.talnero.component.login.config.LoginConfig

internal class LoginConfigProvider(
    private val activity: NewLoginActivity
) : () -> LoginConfig? {
    override fun invoke(): LoginConfig? = activity.getIntent()
        ?.getParcelableExtra<LoginConfig>("login_config")
}
