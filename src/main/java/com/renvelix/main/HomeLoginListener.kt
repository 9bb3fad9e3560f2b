/*
 * Only a successful login is passed on, to the fragment's onLoginSuccess; the other three
 * callbacks do nothing.
 */
package com.renvelix.main

import com.talnero.component.login.config.LoginConfig
import funu.LoginListener

class HomeLoginListener internal constructor(val fragment: BaseHomeFragment) : LoginListener {
    override fun onLogined(config: LoginConfig) {}
    override fun onLoginSuccess(config: LoginConfig) = fragment.onLoginSuccess(config)
    override fun onLoginCancel(config: LoginConfig) {}
    override fun onLoginFailed(config: LoginConfig) {}
}
