package com.android.mltcode.paycertificationapi;

/**
 * A PropertyDelegate gives access to the value of a property.
 *
 * @param <T> the type of the object which owns the delegated property.
 * @param <V> the type of the property value.
 */
public interface PropertyDelegate<T, V> {
    /**
     * Returns the value of the property for the given object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    V getValue(T thisRef, @NotNull ReflectProperty<?> property);

}
