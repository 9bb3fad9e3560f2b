/*
 * Describes a range with an inclusive start and end. Its helpers treat start <= value <=
 * endInclusive as contained and start > endInclusive as empty.
 */
package funu

interface ClosedRange<T> where T : Comparable<T>{
    val endInclusive: T
    val start: T

    object ClosedRangeHelper {
        @JvmStatic
        fun <T : Comparable<T>> contains(range: ClosedRange<T>, value: T): Boolean {
            return value >= range.start && value <= range.endInclusive
        }

        @JvmStatic
        fun <T : Comparable<T>> isEmpty(range: ClosedRange<T>): Boolean {
            return range.start > range.endInclusive
        }
    }
}
