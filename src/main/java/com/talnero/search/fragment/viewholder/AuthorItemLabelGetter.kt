/*
 * Returns the item holder's TextView with id dy, searching the item view again on every call.
 */
package com.talnero.search.fragment.viewholder

import android.widget.TextView
import video.watchit.R

internal class AuthorItemLabelGetter(
    private val holder: SearchTopRankAuthorHolder.AuthorItemViewHolder
) : () -> TextView {

    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.dy)
    }
}
