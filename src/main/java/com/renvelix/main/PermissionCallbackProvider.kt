/*
 * Each invoke creates a new PermissionRequestHandler; @JvmField exposes the shared provider as a
 * static field to Java callers.
 */
package com.renvelix.main

import funu.PermissionRequestHandler
import funu.ClickAction

internal class PermissionCallbackProvider: ClickAction<PermissionRequestHandler> {
    override fun invoke() = PermissionRequestHandler()

    companion object {
        @JvmField
        val instance = PermissionCallbackProvider()
    }
}
