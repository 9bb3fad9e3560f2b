/*
 * Click handler that closes the background setting activity by finishing it.
 */
package com.talnero.profile.formal

import android.view.View

internal class FinishActivityClick(private val activity: AuthorBackSetActivity) :
    Function1<View, Unit> {
    override operator fun invoke(it: View) {
        activity.finish()
    }
}
