/*
 * Supplier that looks up the apr text view in the holder's item view on every call.
 */
package com.talnero.profile.formal

import android.widget.TextView
import funu.ClickAction
import video.watchit.R

internal class ItemTextLookup(private val holder: AuthorBackSetActivity.BackgroundViewHolder) :
    ClickAction<TextView> {
    override operator fun invoke(): TextView = holder.itemView.findViewById(R.id.apr)
}
