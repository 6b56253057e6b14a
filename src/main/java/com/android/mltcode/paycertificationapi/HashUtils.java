/*
 * Returns an object's hash code, or 0 when the object is null.
 */
package com.android.mltcode.paycertificationapi;

public final class HashUtils {

    @zf
    @zz3(version = "1.3")
    public static final int hashCodeOrZero(Object obj) {
        return obj != null ? obj.hashCode() : 0;
    }
}
