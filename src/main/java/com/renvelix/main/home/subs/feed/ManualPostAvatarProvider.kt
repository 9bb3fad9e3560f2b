/*
 * Finds the avatar ImageView in the manual post holder's item view, and each call repeats the
 * findViewById search.
 */
package com.renvelix.main.home.subs.feed

import android.widget.ImageView
import video.watchit.R

class ManualPostAvatarProvider(private val holder: SubsManualPostImageTextHolder) : () -> ImageView {
    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.adr)
    }
}
