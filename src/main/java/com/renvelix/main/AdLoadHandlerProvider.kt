/*
 * Each invoke builds a MainAdHelper for the fragment's enclosing activity.
 */
package com.renvelix.main

import funu.ClickAction
import funu.MainAdHelper

internal class AdLoadHandlerProvider(val fragment: BaseHomeFragment) : ClickAction<MainAdHelper> {
    override fun invoke() = MainAdHelper(fragment.enclosingActivity)
}
