package com.talnero.video.topvideo

import android.view.View

/** The landing page's back button: leaves the page. */
internal class BackButtonClickListener(private val fragment: TopVideoLandingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
