/*
 * A half-open range from start up to endExclusive, printed as start..<endExclusive. Every empty
 * range, such as 5..<5, equals every other one and hashes to -1.
 */
package kotlin.ranges

internal open class oIX0oI<T : Comparable<T>>(
    override val start: T,
    override val endExclusive: T
) : OpenEndRange<T> {

    override fun equals(other: Any?): Boolean {
        if (other !is oIX0oI<*>) return false

        return isEmpty() && other.isEmpty() ||
                start == other.start && endExclusive == other.endExclusive
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()
    }

    override fun toString(): String = "$start..<$endExclusive"
}
