package com.talnero.profile.formal.child

import android.view.View

/**
 * The button of the user's own empty video list: shows the guide to uploading a video.
 */
internal class EmptyViewClickListener(private val fragment: AuthorProfileChildFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showUploadVideoDialog()
    }
}
