/*
 * Builds java.util.function.Predicate objects for bound and range checks on Comparable values.
 * Each factory method captures its bounds; on test it wraps the tested value with wrapComparable
 * and calls the same-named ComparableMatcher method. Every comparison is therefore
 * value.compareTo(bound), with the tested value on the left. ComparableMatcher can also be used
 * directly for checks the factories do not expose.
 */
package com.android.mltcode.paycertificationapi;

import java.util.function.Predicate;

public class PredicateFactory {

    /**
     * Every check calls value.compareTo(argument) and tests the sign of the result; a null value
     * throws NullPointerException at the first check.
     */
    public static class ComparableMatcher<A extends Comparable<A>> {
        public final A value;

        public ComparableMatcher(A a) {
            this.value = a;
        }

        public boolean isAtLeast(A a) {
            return this.value.compareTo(a) >= 0;
        }

        public boolean isAtMost(A a) {
            return this.value.compareTo(a) <= 0;
        }

        public boolean isBetweenExclusive(A from, A to) {
            // Accepts bounds in either order: for value 5 with from 10 and to 1, the first order
            // fails (5 > 10 is false) but the second passes (5 > 1 and 5 < 10). A value equal to
            // either bound never matches.
            return isBetweenExclusiveOneOrder(from, to) || isBetweenExclusiveOneOrder(to, from);
        }

        public final boolean isBetweenExclusiveOneOrder(A lower, A upper) {
            return isGreaterThan(lower) && isLessThan(upper);
        }

        /**
         * Inclusive but order-sensitive: with lower above upper under a consistent compareTo, this
         * is always false.
         */
        public final boolean isBetweenInclusive(A lower, A upper) {
            return isAtLeast(lower) && isAtMost(upper);
        }

        /**
         * Tries both orders, so bounds 10 and 1 match value 10 and value 1, where
         * isBetweenInclusive(10, 1) alone would not.
         */
        public boolean isBetweenInclusiveEitherOrder(A from, A to) {
            return isBetweenInclusive(from, to) || isBetweenInclusive(to, from);
        }

        public boolean isEqualTo(A a) {
            return this.value.compareTo(a) == 0;
        }

        public boolean isGreaterThan(A a) {
            return this.value.compareTo(a) > 0;
        }

        public boolean isLessThan(A a) {
            return this.value.compareTo(a) < 0;
        }
    }

    /**
     * test(x) is true when x.compareTo(a) >= 0; a null element tested throws NullPointerException.
     */
    public static <A extends Comparable<A>> Predicate<A> isAtLeast(final A a) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isAtLeast(a);
            }
        };
    }

    public static <A extends Comparable<A>> Predicate<A> isAtMost(final A a) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isAtMost(a);
            }
        };
    }

    /**
     * Uses the order-insensitive exclusive check, so bounds (1, 10) and (10, 1) behave the same.
     */
    public static <A extends Comparable<A>> Predicate<A> isBetweenExclusive(final A from, final A to) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isBetweenExclusive(from, to);
            }
        };
    }

    /**
     * Inclusive range test where bound order does not matter: value 3 passes for (5, 1) and for
     * (1, 5).
     */
    public static <A extends Comparable<A>> Predicate<A> isBetweenInclusiveEitherOrder(final A from, final A to) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isBetweenInclusiveEitherOrder(from, to);
            }
        };
    }

    /**
     * test(x) is true only when x is strictly above a; equal values fail.
     */
    public static <A extends Comparable<A>> Predicate<A> isGreaterThan(final A a) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isGreaterThan(a);
            }
        };
    }

    /**
     * test(x) is true only when x is strictly below a; equal values fail.
     */
    public static <A extends Comparable<A>> Predicate<A> isLessThan(final A a) {
        return new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                return PredicateFactory.wrapComparable((Comparable) obj).isLessThan(a);
            }
        };
    }

    /**
     * A new matcher is created on each call, so each predicate test allocates one.
     */
    public static <A extends Comparable<A>> ComparableMatcher<A> wrapComparable(A a) {
        return new ComparableMatcher<>(a);
    }
}
