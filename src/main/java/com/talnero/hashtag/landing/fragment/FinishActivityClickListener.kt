package com.talnero.hashtag.landing.fragment

import android.view.View

/**
 * The top bar's back button: closes the landing page's activity.
 */
internal class FinishActivityClickListener(
    internal val fragment: HashTagLandingFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
