/*
 * State-list drawable that also fades the activity's mb TextView to alpha 0.4 while pressed and
 * brings it back to full opacity when enabled.
 */
package com.talnero.profile.login

import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import video.watchit.R

class ContinueButtonStateDrawable(private val activity: EmailLoginActivity) : StateListDrawable() {

    override fun onStateChange(states: IntArray?): Boolean {
        val stateChange = super.onStateChange(states)
        // Acts only when the superclass reports that the state change picked a different drawable.
        if (stateChange) {
            if (states != null && states.contains(android.R.attr.state_pressed)) {
                activity.findViewById<TextView>(R.id.mb).setAlpha(0.4f)
            } else if (states != null && states.contains(android.R.attr.state_enabled)) {
                activity.findViewById<TextView>(R.id.mb).setAlpha(1.0f)
            }
        }
        return stateChange
    }

}
