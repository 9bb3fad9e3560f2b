/*
 * Returns the item holder's TextView found by a raw numeric resource id, searched again on every
 * call.
 */
package com.talnero.search.fragment.viewholder

import android.widget.TextView

internal class AuthorItemTextGetter(
    private val holder: SearchTopRankAuthorHolder.AuthorItemViewHolder
) : () -> TextView {

    override fun invoke(): TextView {
        return holder.itemView.findViewById(2131296418)
    }

}
