/*
 * Wraps values in ObjectHolder instances, reusing one shared holder for null and one for values
 * that pass the zk.Oxx0IOOO check against Boolean.TRUE. fail always ends in
 * UnsupportedOperationException.
 */
package com.android.mltcode.paycertificationapi;

public final class HashSupportKt {
    public static final int DEFAULT_CAPACITY = 16;

    public static final int GOLDEN_RATIO = -1640531527;

    @u31
    public static final rx4 REHASH_MARKER = new rx4("REHASH");

    @u31
    public static final ObjectHolder NULL_WRAPPER = new ObjectHolder(null);

    @u31
    public static final ObjectHolder TRUE_WRAPPER = new ObjectHolder(Boolean.TRUE);

    /**
     * Never returns normally; the Void return type lets callers write return fail().
     */
    public static final Void fail() {
        return throwNotImplemented();
    }

    /**
     * Same as wrapValue, so callers can receive one of the shared holders.
     */
    public static final ObjectHolder wrap(Object value) {
        return wrapValue(value);
    }

    public static final Void throwNotImplemented() {
        throw new UnsupportedOperationException("not implemented");
    }

    public static final rx4 getRehashMarker() {
        return REHASH_MARKER;
    }

    // null and TRUE reuse shared holders instead of allocating new ones
    public static final ObjectHolder wrapValue(Object value) {
        if (value == null) return NULL_WRAPPER;
        // Reached only for non-null values.
        if (zk.Oxx0IOOO(value, Boolean.TRUE)) return TRUE_WRAPPER;
        return new ObjectHolder(value);
    }
}
