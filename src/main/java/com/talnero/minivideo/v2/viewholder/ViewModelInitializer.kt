/*
 * A singleton ClickAction that hands out a fresh DisposableContainer on every invoke, never a
 * shared one.
 */
package com.talnero.minivideo.v2.viewholder

import funu.ClickAction
import funu.DisposableContainer

internal object ViewModelInitializer : ClickAction<DisposableContainer> {
    override fun invoke(): DisposableContainer {
        return DisposableContainer()
    }
}
