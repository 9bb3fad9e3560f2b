@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package funu

import kotlin.internal.PlatformImplementations

/**
 * Routes suppressed-exception bookkeeping straight to the platform Throwable.addSuppressed.
 */
public open class SuppressedThrowableStrategy : PlatformImplementations() {
    /**
     * Adds the [exception] to the suppressed exceptions of [cause].
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
