/*
 * Supplies a new AtomicLong, starting at zero, on every invoke.
 */
package funu

import java.util.concurrent.atomic.AtomicLong

object SeedCounterFactory : ClickAction<AtomicLong> {

    override fun invoke(): AtomicLong = AtomicLong()

}
