/*
 * Finds the icon ImageView in the manual post holder's item view, repeating the lookup on each
 * call.
 */
package com.renvelix.main.home.subs.feed

import android.widget.ImageView
import video.watchit.R

class ManualPostIconProvider(private val holder: SubsManualPostImageTextHolder) : () -> ImageView {
    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.as3)
    }
}
