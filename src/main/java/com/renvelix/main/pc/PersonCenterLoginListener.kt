/*
 * Reacts only to login success: it marks the fragment's login state as changed and publishes true
 * to the HomeStateModel login state when attached to an activity. It then queues a ScrollToTopTask
 * on the fragment handler and rebuilds the creator center entry. The other callbacks do nothing.
 */
package com.renvelix.main.pc

import com.talnero.component.login.config.LoginConfig
import com.talnero.video.stagger.model.HomeStateModel
import funu.LoginListener

class PersonCenterLoginListener(@JvmField internal val fragment: MainPersonCenterFragment) :
    LoginListener {
    override fun onLogined(loginConfig: LoginConfig) {
    }

    override fun onLoginSuccess(loginConfig: LoginConfig) {
        fragment.mLoginStateChanged.set(true)
        // The activity check guards only the model update; the scroll task and creator center
        // setup run either way.
        if (fragment.activity != null) {
            val homeStateModel: HomeStateModel = HomeStateModel.get(fragment.activity)
            homeStateModel.loginState().postValue(true)
        }
        fragment.mHandler.post(ScrollToTopTask(this))
        fragment.initCreatorCenter()
    }

    override fun onLoginFailed(loginConfig: LoginConfig) {
    }

    override fun onLoginCancel(loginConfig: LoginConfig) {
    }
}
