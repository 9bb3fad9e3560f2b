/*
 * State-list drawable that also dims the activity's a9p LinearLayout to alpha 0.4 while pressed
 * and restores 1.0 otherwise.
 */
package com.talnero.profile.login

import android.graphics.drawable.StateListDrawable
import android.widget.LinearLayout
import video.watchit.R

class LoginCenterPressDrawable(private val activity: NewLoginActivity, val label:String) : StateListDrawable() {

    override fun onStateChange(states: IntArray?): Boolean {
        val stateChange = super.onStateChange(states)
        if (stateChange) {
            if (states != null && states.contains(android.R.attr.state_pressed)) {
                activity.findViewById<LinearLayout>(R.id.a9p).setAlpha(0.4F);
            } else {
                activity.findViewById<LinearLayout>(R.id.a9p).setAlpha(1.0F);
            }
        }
        return stateChange;
    }

}
