/*
 * A state-list background that also changes the alpha of one TextView found on the login activity,
 * on each state change the base class accepts.
 */
package com.talnero.profile.login

import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import video.watchit.R

class QuickLoginButtonDrawable(val activity: NewLoginActivity) : StateListDrawable() {

    // Dims the quick login button while it is pressed.
    override fun onStateChange(states: IntArray?): Boolean {
        val handled = super.onStateChange(states)
        // Alpha changes only when super reports a change, so unchanged state sets do not touch the
        // view.
        if (handled) {
            // Null states count as not pressed and reset alpha to 1.
            if (states?.contains(android.R.attr.state_pressed) == true) {
                activity.findViewById<TextView>(R.id.al7).alpha = 0.6f
            } else {
                activity.findViewById<TextView>(R.id.al7).alpha = 1f
            }
        }
        return handled
    }

}
