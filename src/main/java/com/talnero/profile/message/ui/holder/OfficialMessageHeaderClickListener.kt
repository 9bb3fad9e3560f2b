/*
 * Forwards a click to the header's item click listener, if one is set, as child-view event 0; the
 * clicked view is ignored.
 */
package com.talnero.profile.message.ui.holder

import android.view.View

internal class OfficialMessageHeaderClickListener(private val header: OfficialMessageHeader) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        header.getOnHolderItemClickListener()
            ?.onHolderChildViewEvent(header, 0)
    }
}
