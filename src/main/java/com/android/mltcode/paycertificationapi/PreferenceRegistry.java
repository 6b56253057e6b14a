/*
 * Declares a store keyed three ways: by string name, int id or enum constant. The register methods
 * pair a class with keys, which the classFor and classOfEnum lookups return; the put and
 * addEnumKeys methods pair a value with keys, read back as Object by the get methods.
 */
package com.android.mltcode.paycertificationapi;

public interface PreferenceRegistry {
    ValueFlow<Integer> observeInts(Converter2... converters);

    ValueFlow<String> observeStrings(Converter2... converters);

    <T extends Enum<T>> ValueFlow<T> observeEnumValue(Class<T> enumClass,
                                                      Converter2... converters);

    boolean hasName(String name);
    int indexOfName(String name);
    int ordinalOf(Enum<?> en);
    void registerNames(java.lang.Class<?> cls, String... names);

    void registerIds(java.lang.Class<?> cls, int... ids);

    void registerEnums(java.lang.Class<?> cls, Enum... enums);

    <T> void putWithNames(T t, String... names);

    <T> void putWithIds(T t, int... ids);

    <T> void addEnumKeys(T t, Enum<?>... enums);

    Object getValue(String name);

    Object getById(int id);

    Object getByEnum(Enum<?> en);

    java.lang.Class<?> classOfEnum(Enum<?> en);

    java.lang.Class<?> classForId(int id);

    java.lang.Class<?> classForName(String name);

    String[] listNames();
}
