/*
 * Produces random Ints from one abstract source of bits. nextInt() takes 32 bits, and
 * nextInt(from, until) maps bits into the half-open range. DefaultRandom, the companion, forwards
 * every call to defaultImpl. DelegatingRandom forwards only nextBits to DefaultRandom, so it runs
 * the base-class range logic over DefaultRandom's bits.
 */
package funu

abstract class AbstractRandom {

    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    open fun nextInt(from: Int, until: Int): Int {
        checkRangeNonEmpty(from, until)
        val n = until - from

        val rnd: Int = if (n > 0 || n == Int.MIN_VALUE) {
            // A power-of-two size needs no rejection: size 8 draws nextBits(3), which gives
            // exactly 0..7.
            if (n and -n == n) {
                nextBits(floorLog2(n))
            } else {
                var v: Int
                var bits: Int
                do {
                    bits = nextInt().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
        } else {
            // The range size overflowed, so draw until a value falls inside it.
            var v: Int
            do {
                v = nextInt()
            } while (from > v || until <= v)
            return v
        }
        return from + rnd
    }

    open fun nextInt(until: Int): Int = nextInt(0, until)

    object DelegatingRandom : AbstractRandom() {
        override fun nextBits(bitCount: Int): Int = DefaultRandom.nextBits(bitCount)
    }

    companion object DefaultRandom : AbstractRandom() {
        private val defaultImpl: AbstractRandom = kotlin.internal.b.a.a()

        @JvmField
        val delegating: DelegatingRandom = DelegatingRandom

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)

        override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)
    }
}
