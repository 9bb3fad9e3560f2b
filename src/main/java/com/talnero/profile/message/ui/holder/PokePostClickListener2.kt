/*
 * Forwards a click to the holder's item click listener, if one is set, as child-view event 20121;
 * the clicked view is ignored.
 */
package com.talnero.profile.message.ui.holder

import android.view.View

internal class PokePostClickListener2(private val holder: PokePostViewHolder) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.getOnHolderItemClickListener()
            ?.onHolderChildViewEvent(holder, 20121)
    }
}
