/*
 * Click handler usable as a (View) -> Unit function that finishes the given MessageCenterActivity;
 * the clicked view itself is ignored.
 */
package com.talnero.profile.message.ui

import android.view.View

internal class CloseClickListener(private val activity: MessageCenterActivity) :
    Function1<View, Unit> {
    fun finishActivity(view: View) {
        activity.finish()
    }

    override fun invoke(p1: View) {
        finishActivity(p1)
    }

}
