/*
 * Returns the item holder's ImageView with id a01, searching the item view again on every call.
 */
package com.talnero.search.fragment.viewholder

import android.widget.ImageView
import video.watchit.R

internal class AuthorItemImageGetter(
    private val holder: SearchTopRankAuthorHolder.AuthorItemViewHolder
) : () -> ImageView {

    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.a01)
    }

}
