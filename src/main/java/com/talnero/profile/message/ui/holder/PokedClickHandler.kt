package com.talnero.profile.message.ui.holder

import android.view.View

internal class PokedClickHandler(
    val holder: PokedViewHolder
) :
    Function1<Any?, Unit> {
    fun onClick(button: View) {
        // forward the click to the holder listener as a child view event
        holder.onHolderItemClickListener?.onHolderChildViewEvent(
            holder,
            20121
        )
    }

    /**
     * The argument must be a non-null View; anything else throws on the cast.
     */
    override operator fun invoke(p1: Any?) = onClick(p1 as View)
}
