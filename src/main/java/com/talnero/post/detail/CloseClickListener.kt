package com.talnero.post.detail

import android.view.View

/**
 * The detail page's close button: closes the page's activity.
 */
internal class CloseClickListener(private val fragment: PostDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
