package com.talnero.profile.message.ui.holder

import android.view.View
import funu.SingleArgFunction

internal class OfficialMessageHeaderClickListener(private val header: OfficialMessageHeader) :
    SingleArgFunction<View, Unit> {
    /**
     * Header clicks use event 0, unlike the 20121 that item clicks use.
     */
    override fun invoke(view: View) {
        header.getOnHolderItemClickListener()
            ?.onHolderChildViewEvent(header, 0)
    }
}
