/*
 * Each invoke creates a new FeedHandler bound to the given fragment.
 */
package com.renvelix.main

import funu.ClickAction
import funu.FeedHandler

internal class FeedHandlerProvider(val fragment: BaseHomeFragment) : ClickAction<FeedHandler> {
    override fun invoke() = FeedHandler(fragment)
}
