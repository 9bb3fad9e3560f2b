/*
 * Returns the divider View from the manual post holder's item view, looked up on every call.
 */
package com.renvelix.main.home.subs.feed

import android.view.View
import video.watchit.R

class ManualPostDividerProvider(private val holder: SubsManualPostImageTextHolder) : () -> View {
    override fun invoke(): View {
        return holder.itemView.findViewById(R.id.n5)
    }
}
