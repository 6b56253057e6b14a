/*
 * Abstract array holder whose subclasses own the capacity and the backing array, with a static
 * helper that sets the capacity to a given or default size.
 */
package com.android.mltcode.paycertificationapi;

@InternalApi
public abstract class GrowableArray<Array> {
    public abstract int getCapacity();

    public abstract void setCapacity(int i);

    public abstract Array toArray();

    public static void ensureCapacity$default(GrowableArray dw, int i, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // When bit 0 of the mask is set, the passed size is ignored and the capacity grows by one,
        // so 8 becomes 9.
        if ((i2 & 1) != 0) {
            i = dw.getCapacity() + 1;
        }
        dw.setCapacity(i);
    }
}
