/*
 * Describes a property with value type V: whether it is lateinit or const, and its getter. The
 * getter links back to the property through PropertyProvider, and the nested class holds two empty
 * static methods.
 */
package com.android.mltcode.paycertificationapi;

public interface ReflectProperty<V> extends yn<V> {
    boolean isLateinit();

    boolean isConst();

    @u31
    PropertyGetter<V> getGetter();

    public interface PropertyGetter<V> extends PropertyProvider<V>, fo<V> {
    }

    public interface PropertyProvider<V> {
        @u31
        ReflectProperty<V> getProperty();
    }

    final class PropertyAccessorsKt {
        @zz3(
                version = "1.1"
        )
        public static void markAccessible() {
        }

        @zz3(
                version = "1.1"
        )
        public static void markInitialized() {
        }
    }
}
