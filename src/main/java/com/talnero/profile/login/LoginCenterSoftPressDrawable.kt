/*
 * Works like LoginCenterPressDrawable with a lighter dim: a9p goes to alpha 0.6 while pressed and
 * back to 1.0 otherwise.
 */
package com.talnero.profile.login

import android.graphics.drawable.StateListDrawable
import android.widget.LinearLayout
import video.watchit.R

class LoginCenterSoftPressDrawable(val activity: NewLoginActivity, val label:String) : StateListDrawable() {

    override fun onStateChange(states: IntArray?): Boolean {
        val stateChange = super.onStateChange(states)
        // The alpha is changed only when the superclass reports that the shown drawable changed.
        if (stateChange) {
            if (states != null && states.contains(android.R.attr.state_pressed)) {
                activity.findViewById<LinearLayout>(R.id.a9p).setAlpha(0.6F);
            } else {
                activity.findViewById<LinearLayout>(R.id.a9p).setAlpha(1.0F);
            }
        }
        return stateChange;
    }

}
