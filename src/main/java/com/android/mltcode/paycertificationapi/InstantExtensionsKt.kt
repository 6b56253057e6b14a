/*
 * Extension functions that add to and subtract from an Instant2, and measure the distance between
 * two instants, by delegating to DateTimeArithmetic. The amount-based minus overloads negate their
 * amount and call the matching plus routine, with a separate path for Long.MIN_VALUE. The
 * instant-difference minus overloads call the until routines with the operands swapped, so
 * a.minus(b, unit) equals b.until(a, unit). The day, month and year counters clamp their Long
 * results into Int range.
 */
package com.android.mltcode.paycertificationapi

const val MAX_SECONDS = 3093527980800L

const val MIN_SECONDS = -3217862419201L

@Deprecated("Use the plus overload with an explicit number of units", ReplaceWith("this.plus(1, unit)"))
fun Instant2.plus(unit: DateTimeUnit2.DateTimeUnitValue): Instant2 = DateTimeArithmetic.plusTimeBased(this, 1L, unit)

@Deprecated("Use the minus overload with an explicit number of units", ReplaceWith("this.minus(1, unit)"))
fun Instant2.minus(unit: DateTimeUnit2.DateTimeUnitValue): Instant2 = DateTimeArithmetic.plusTimeBased(this, -1L, unit)

@Deprecated("Use the minus overload with an explicit number of units", ReplaceWith("this.minus(1, unit, timeZone)"))
fun Instant2.minus(unit: DateTimeUnit2, timeZone: TimeZone2): Instant2 =
    DateTimeArithmetic.plusIntInZone(this, -1, unit, timeZone)

/**
 * The comparison is inclusive, so DISTANT_PAST itself counts as distant past.
 */
val Instant2.isDistantPast: Boolean
    get() = this <= Instant2.DISTANT_PAST

val Instant2.isDistantFuture: Boolean
    get() = this >= Instant2.DISTANT_FUTURE

fun String.toInstant2(): Instant2 = Instant2.parse(this)

fun Instant2.plus(value: Int, unit: DateTimeUnit2.DateTimeUnitValue): Instant2 =
    DateTimeArithmetic.plusTimeBased(this, value.toLong(), unit)

fun Instant2.minus(value: Int, unit: DateTimeUnit2.DateTimeUnitValue): Instant2 =
    minus(value.toLong(), unit)

// Long.MIN_VALUE cannot be negated, so the last unit is subtracted separately
fun Instant2.minus(value: Long, unit: DateTimeUnit2.DateTimeUnitValue): Instant2 =
    if (value != Long.MIN_VALUE) {
        DateTimeArithmetic.plusTimeBased(this, -value, unit)
    } else {
        // With value = Long.MIN_VALUE, -(value + 1) is Long.MAX_VALUE. The instant moves forward
        // that many units and then one more, which is the same total as negating MIN_VALUE.
        DateTimeArithmetic.plusTimeBased(this, -(value + 1L), unit).plus(1, unit)
    }

// Long.MIN_VALUE cannot be negated, so the last unit is subtracted separately
fun Instant2.minus(value: Long, unit: DateTimeUnit2, timeZone: TimeZone2): Instant2 =
    if (value != Long.MIN_VALUE) {
        DateTimeArithmetic.plusInZone(this, -value, unit, timeZone)
    } else {
        DateTimeArithmetic.plusIntInZone(
            DateTimeArithmetic.plusInZone(this, -(value + 1L), unit, timeZone), 1, unit, timeZone
        )
    }

// A period whose nanoseconds equal Long.MIN_VALUE is negated with one nanosecond left over
fun Instant2.minus(period: DateTimePeriod2, timeZone: TimeZone2): Instant2 =
    if (period.totalNanoseconds != Long.MIN_VALUE) {
        DateTimeArithmetic.plusPeriod(
            this,
            PeriodFactory.buildPeriod(-period.totalMonths, -period.days, -period.totalNanoseconds),
            timeZone
        )
    } else {
        // The period's nanoseconds are negated one short, and the extra nanosecond is added
        // afterwards.
        DateTimeArithmetic.plusPeriod(
            this,
            PeriodFactory.buildPeriod(-period.totalMonths, -period.days, -(period.totalNanoseconds + 1L)),
            timeZone
        ).plus(1, DateTimeUnit2.NANOSECOND)
    }

fun Instant2.minus(other: Instant2, timeZone: TimeZone2): DateTimePeriod2 =
    DateTimeArithmetic.periodUntil(other, this, timeZone)

fun Instant2.minus(other: Instant2, unit: DateTimeUnit2, timeZone: TimeZone2): Long =
    DateTimeArithmetic.unitsUntil(other, this, unit, timeZone)

fun Instant2.minus(other: Instant2, unit: DateTimeUnit2.DateTimeUnitValue): Long =
    other.until(this, unit)

// Saturates to Long.MAX_VALUE / Long.MIN_VALUE when the result overflows
fun Instant2.until(other: Instant2, unit: DateTimeUnit2.DateTimeUnitValue): Long =
    try {
        // The second difference is scaled to nanoseconds, the nanosecond difference is added, and
        // the total is divided by the unit's length. For example, from 10.5 s to 12.25 s in
        // milliseconds: Δs = 2 and Δns = −250,000,000, so (2,000,000,000 − 250,000,000) /
        // 1,000,000 gives 1750.
        SafeMath2.multiplyAddAndDivide(
            other.epochSeconds - epochSeconds,
            1000000000L,
            (other.nanosecondsOfSecond - nanosecondsOfSecond).toLong(),
            unit.nanoseconds
        )
    } catch (e: ArithmeticException) {
        // The saturated value follows the direction of travel: a later other gives Long.MAX_VALUE.
        if (this < other) Long.MAX_VALUE else Long.MIN_VALUE
    }

/**
 * This counts from this to other, the reverse of minus, so a later other gives a positive count.
 */
fun Instant2.daysUntil(other: Instant2, timeZone: TimeZone2): Int =
    SafeMath2.clampToInt(DateTimeArithmetic.unitsUntil(this, other, DateTimeUnit2.DAY, timeZone))

fun Instant2.monthsUntil(other: Instant2, timeZone: TimeZone2): Int =
    SafeMath2.clampToInt(DateTimeArithmetic.unitsUntil(this, other, DateTimeUnit2.MONTH, timeZone))

fun Instant2.yearsUntil(other: Instant2, timeZone: TimeZone2): Int =
    SafeMath2.clampToInt(DateTimeArithmetic.unitsUntil(this, other, DateTimeUnit2.YEAR, timeZone))
