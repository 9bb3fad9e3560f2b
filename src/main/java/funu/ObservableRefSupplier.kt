/*
 * Each call returns a new AtomicReference holding a fresh DisposableContainer. The shared instance
 * is used as a lazy initializer.
 */
package funu

import java.util.concurrent.atomic.AtomicReference

class ObservableRefSupplier : () -> AtomicReference<DisposableContainer> {
    override fun invoke(): AtomicReference<DisposableContainer> {
        return AtomicReference<DisposableContainer>(DisposableContainer())
    }

    companion object {
        val instance: ObservableRefSupplier = ObservableRefSupplier()
    }
}
