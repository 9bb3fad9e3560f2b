package com.talnero.minivideo.v2.ui

import android.view.View

/** The page's back button: back as the page handles it, reported under "/Back". */
internal class BackClickListener(private val detailFragment: DetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        detailFragment.handleBackPressed("/Back")
    }
}
