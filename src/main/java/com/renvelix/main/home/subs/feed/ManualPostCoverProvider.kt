/*
 * Finds the cover ImageView in the manual post holder's item view, and each call searches the view
 * tree again.
 */
package com.renvelix.main.home.subs.feed

import android.widget.ImageView
import video.watchit.R

class ManualPostCoverProvider(private val holder: SubsManualPostImageTextHolder) : () -> ImageView {
    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.b18)
    }
}
