package com.renvelix.main

import funu.AdLoadHandler
import funu.ClickAction

internal class AdLoadHandlerProvider(val fragment: BaseHomeFragment) : ClickAction<AdLoadHandler> {
    /**
     * Built from the fragment's enclosing activity, not the fragment.
     */
    override fun invoke() = AdLoadHandler(fragment.enclosingActivity)
}
