package com.android.mltcode.paycertificationapi;

/**
 * Delegate accessors for properties. The property argument is passed only to the zk calls and is
 * never otherwise read.
 */
public final class PropertyAccessKt {

    /**
     * Sets the value of a property without receiver through the given delegate.
     */
    @zf
    @zz3(version = "1.4")
    public static final <V> void setValue(
            qo<V> delegate, Object thisRef, uo<?> property, V value) {
        zk.x0xO0oo(delegate, "<this>");
        zk.x0xO0oo(property, "property");
        // thisRef is ignored because this delegate has no receiver.
        delegate.set(value);
    }


    /**
     * Reads the value of a property of the given receiver through the delegate.
     */
    @zf
    @zz3(version = "1.4")
    public static final <T, V> V getValue(wo<T, ? extends V> delegate, T thisRef, uo<?> property) {
        zk.x0xO0oo(delegate, "<this>");
        zk.x0xO0oo(property, "property");
        // thisRef is forwarded as the receiver whose property value is read.
        return delegate.get(thisRef);
    }

    /**
     * Reads the value of a property without receiver through the delegate.
     */
    @zf
    @zz3(version = "1.4")
    public static final <V> V getValueNoReceiver(vo<? extends V> delegate, Object thisRef, uo<?> property) {
        zk.x0xO0oo(delegate, "<this>");
        zk.x0xO0oo(property, "property");
        return delegate.get();
    }

    /**
     * Sets the value of a property of the given receiver through the delegate.
     */
    @zf
    @zz3(version = "1.4")
    public static final <T, V> void setValueWithReceiver(ro<T, V> delegate, T thisRef, uo<?> property, V value) {
        zk.x0xO0oo(delegate, "<this>");
        zk.x0xO0oo(property, "property");
        // The receiver goes first, then the new value.
        delegate.set(thisRef, value);
    }
}
