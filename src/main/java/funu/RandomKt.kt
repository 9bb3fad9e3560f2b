/*
 * Bit and range helpers for AbstractRandom. floorLog2 returns the index of the highest set bit (10
 * gives 3), and checkRangeNonEmpty throws IllegalArgumentException when from >= until.
 */
package funu

fun floorLog2(value: Int): Int {
    return 31 - Integer.numberOfLeadingZeros(value)
}

fun rangeIsEmptyMessage(from: Any, until: Any): String {
    val s = "Random range is empty: [$from, $until)."
    return s
}

fun Int.takeUpperBits(bitCount: Int): Int {
    return this.ushr(32 - bitCount) and (-bitCount shr 31)
}

fun checkRangeNonEmpty(from: Int, until: Int) {
    if (from >= until) {
        val s = rangeIsEmptyMessage(from, until)
        throw IllegalArgumentException(s)
    }
}
