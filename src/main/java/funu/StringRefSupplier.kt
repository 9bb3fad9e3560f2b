/*
 * Each call returns a new AtomicReference whose initial value is null. The shared instance serves
 * as the factory.
 */
package funu

import java.util.concurrent.atomic.AtomicReference

class StringRefSupplier : () -> AtomicReference<String> {
    override fun invoke(): AtomicReference<String> {
        return AtomicReference<String>()
    }

    companion object {
        val instance: StringRefSupplier = StringRefSupplier()
    }
}
