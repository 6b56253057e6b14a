/*
 * Declares registering and unregistering a class under Converter2 values, and reading attribute
 * names and counts as ValueFlow results.
 */
package com.android.mltcode.paycertificationapi;

public interface AttributeRegistry {
    ValueFlow<String> getAttributeNames(Converter2... converter2Arr);

    void registerType(Class<?> cls, Converter2... converter2Arr);

    void unregisterType(Converter2... converter2Arr);

    ValueFlow<Integer> getAttributeCount(Converter2... converter2Arr);
}
