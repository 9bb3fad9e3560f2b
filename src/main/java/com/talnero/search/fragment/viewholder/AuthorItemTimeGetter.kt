/*
 * Returns the TextView with id awr from the outer author holder's item view, looked up on each
 * call.
 */
package com.talnero.search.fragment.viewholder

import android.widget.TextView
import video.watchit.R

internal class AuthorItemTimeGetter(
    private val holder: SearchTopRankAuthorHolder
) : () -> TextView {

    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.awr)
    }

}
