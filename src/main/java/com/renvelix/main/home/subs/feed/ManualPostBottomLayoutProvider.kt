/*
 * Finds the bottom layout of a manual post card in the holder's item view, repeating the lookup on
 * each invoke.
 */
package com.renvelix.main.home.subs.feed

import com.renvelix.main.home.subs.feed.widgets.PostPosterBottomLayout
import video.watchit.R

class ManualPostBottomLayoutProvider(private val holder: SubsManualPostImageTextHolder) :
    () -> PostPosterBottomLayout {
    override fun invoke(): PostPosterBottomLayout {
        return holder.itemView.findViewById(R.id.ak0)
    }
}
