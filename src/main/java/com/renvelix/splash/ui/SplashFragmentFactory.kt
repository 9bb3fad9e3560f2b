/*
 * A singleton ClickAction that returns a new SplashFragment on each invoke.
 */
package com.renvelix.splash.ui

import com.renvelix.splash.SplashFragment
import funu.ClickAction

object SplashFragmentFactory : ClickAction<SplashFragment>{
    override fun invoke(): SplashFragment {
        return SplashFragment()
    }
}
