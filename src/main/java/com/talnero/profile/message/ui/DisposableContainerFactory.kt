/*
 * Singleton factory whose invoke builds a new, separate DisposableContainer on every call.
 */
package com.talnero.profile.message.ui

import funu.ClickAction
import funu.DisposableContainer

object DisposableContainerFactory : ClickAction<DisposableContainer> {
    override fun invoke(): DisposableContainer {
        return DisposableContainer()
    }

}
