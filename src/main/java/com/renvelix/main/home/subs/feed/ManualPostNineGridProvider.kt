/*
 * Returns the NineGridView from the manual post holder's item view, found again by id on every
 * call.
 */
package com.renvelix.main.home.subs.feed

import com.talnero.post.detail.widget.NineGridView
import video.watchit.R

class ManualPostNineGridProvider(private val holder: SubsManualPostImageTextHolder) :
    () -> NineGridView {
    override fun invoke(): NineGridView {
        return holder.itemView.findViewById(R.id.afg)
    }
}
