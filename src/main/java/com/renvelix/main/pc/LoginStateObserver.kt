/*
 * Handles login-state changes. A true value hides the title author icon at once if the fragment is
 * visible to the user, or otherwise flags a scroll to the head for later; null and false do
 * nothing.
 */
package com.renvelix.main.pc

import androidx.lifecycle.Observer

internal class LoginStateObserver(private val fragment: MainPersonCenterFragment) :
    Observer<Boolean?> {
    override fun onChanged(aBoolean: Boolean?) {
        if (aBoolean != null && aBoolean != false) {
            if (fragment.userVisibleHint) {
                fragment.hideTitleAuthorIcon()
            } else {
                fragment.mNeedScrollToHeadForHistoryUpdate = true
            }
        }
    }
}
