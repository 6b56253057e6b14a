/*
 * A closed range from start to endInclusive, printed as start..endInclusive. Every empty range
 * equals every other one and hashes to -1, which keeps hashCode consistent with equals.
 */
package kotlin.ranges

internal open class II0xO0<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T
) : ClosedRange<T> {

    override fun equals(other: Any?): Boolean {
        if (other !is II0xO0<*>) return false

        return isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
