/*
 * Handles a tap on the splash agreement button: it closes the dialog, reports the click and then
 * calls the fragment's optional onAgree.
 */
package com.renvelix.splash.ui.fragment

import android.view.View
import funu.StatsReporter

class AgreeClickListener (val fragment: SplashAgreeFragment):
        Function1<View, Unit> {
        override fun invoke(p0: View) {
                fragment.dismiss()
                StatsReporter.reportClick("/policy_pop/ok/x", null)

                fragment.callBack?.onAgree()
        }
}
