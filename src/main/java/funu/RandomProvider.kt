/*
 * Serves RandomSource's java.util.Random from a RandomStorage, fetched on every access.
 */
package funu

import java.util.Random

class RandomProvider : RandomSource() {
    private val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
