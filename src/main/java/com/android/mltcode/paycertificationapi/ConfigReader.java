/*
 * Declares typed read access to one record of values that can be addressed three ways: by int
 * index, by String key or by Enum column. Each get method returns a value as a given type. Each
 * read method also takes a format string plus optional extra strings for parsing. The map methods
 * gather several fields at once, and getValues and getMetadata expose the raw values and the field
 * description.
 */
package com.android.mltcode.paycertificationapi;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Most accessors come as a triple, one overload each for index, key and column, so a change to one
 * form usually needs the same change in the other two.
 */
public interface ConfigReader {
    /**
     * Returns a boxed Double rather than a primitive, so an implementation can return null for a
     * missing or empty value.
     */
    Double readDouble(int index, String format, String... options);

    Float readFloat(int index, String format, String... options);

    <T> T readEnumValue(Enum<?> column, T defaultValue);

    <T> T readValueOrDefault(String key, T defaultValue);

    /**
     * The Date, Calendar and number getters take no format. The matching read methods take one,
     * along with options whose meaning is left to the implementation.
     */
    Date getDate(String key);

    BigInteger readBigInteger(int index, String format, String... options);

    /**
     * Fill variants write into a map the caller supplies and return a map of the same type, so the
     * caller chooses the map implementation. The to variants build their own.
     */
    Map<Integer, String> fillStringMap(Map<Integer, String> target, int... indexes);

    /**
     * Integer is boxed here as well, so callers that unbox must handle a null result.
     */
    Integer getInt(Enum<?> column);

    <T extends Enum<T>> Map<T, Object> fillObjectMap(Map<T, Object> target, T... columns);

    String getString(String key);

    Date getDate(int index);

    Character getChar(int index);

    Calendar readCalendar(Enum<?> column, String format, String... options);

    BigDecimal readBigDecimal(int index, String format, String... options);

    Integer readInt(Enum<?> column, String format, String... options);

    /**
     * The caller names the text that stands for true and for false. What other text produces is up
     * to the implementation.
     */
    Boolean readBoolean(String key, String trueValue, String falseValue);

    <T> T readValue(int index, Class<T> type, ValueConverter... converters);

    <T extends Enum<T>> Map<T, String> fillStringMap(Map<T, String> target, T... columns);

    String getString(Enum<?> column);

    Calendar getCalendar(int index);

    Byte readByte(Enum<?> column, String format, String... options);

    Calendar getCalendar(String key);

    Integer getInt(String key);

    /**
     * Keys passed as varargs select which fields go into the returned map. The key names become
     * the map keys.
     */
    Map<String, String> toStringMap(String... keys);

    <T> T readEnumValue(Enum<?> column, T defaultValue, ValueConverter... converters);

    <T extends Enum<T>> Map<T, Object> toObjectMap(Class<T> type, T... columns);

    Boolean getBoolean(Enum<?> column);

    Character getChar(String key);

    BigDecimal getBigDecimal(Enum<?> column);

    /**
     * Returns the field description for the record, the one place where its layout is exposed
     * instead of its values.
     */
    FieldMetadata getMetadata();

    BigDecimal readBigDecimal(String key, String format, String... options);

    Map<Integer, String> toStringMap(int... indexes);

    BigInteger getBigInteger(String key);

    Date readDate(Enum<?> column, String format, String... options);

    Long getLong(String key);

    Short readShort(String key, String format, String... options);

    Double readDouble(String key, String format, String... options);

    <T> T getValue(int index, Class<T> type);

    Double getDouble(Enum<?> column);

    Short readShort(Enum<?> column, String format, String... options);

    Double readDouble(Enum<?> column, String format, String... options);

    Byte readByte(int index, String format, String... options);

    Byte getByte(String key);

    BigInteger readBigInteger(String key, String format, String... options);

    Byte getByte(int index);

    BigInteger getBigInteger(int index);

    BigDecimal getBigDecimal(int index);

    Map<Integer, Object> fillObjectMap(Map<Integer, Object> target, int... indexes);

    <T> T readValueOrDefault(String key, T defaultValue, ValueConverter... converters);

    BigInteger readBigInteger(Enum<?> column, String format, String... options);

    Boolean getBoolean(int index);

    Double getDouble(int index);

    Float getFloat(int index);

    Integer getInt(int index);

    Long getLong(int index);

    Short getShort(int index);

    String getString(int index);

    /**
     * Returns the raw values as strings, which the typed accessors convert from.
     */
    String[] getValues();

    Float readFloat(String key, String format, String... options);

    Integer readInt(int index, String format, String... options);

    Map<String, Object> toObjectMap(String... keys);

    Boolean readBoolean(Enum<?> column, String trueValue, String falseValue);

    Date readDate(int index, String format, String... options);

    Date getDate(Enum<?> column);

    Map<String, Object> fillObjectMap(Map<String, Object> target, String... keys);

    Calendar readCalendar(int index, String format, String... options);

    Map<Integer, Object> toObjectMap(int... indexes);

    Long readLong(int index, String format, String... options);

    BigDecimal getBigDecimal(String key);

    <T extends Enum<T>> Map<T, String> toStringMap(Class<T> type, T... columns);

    Short getShort(String key);

    Byte getByte(Enum<?> column);

    Map<String, String> fillStringMap(Map<String, String> target, String... keys);

    <T> T readValue(Enum<?> column, Class<T> type, ValueConverter... converters);

    <T> T readValue(String key, Class<T> type, ValueConverter... converters);

    Date readDate(String key, String format, String... options);

    Boolean getBoolean(String key);

    Long readLong(Enum<?> column, String format, String... options);

    Float readFloat(Enum<?> column, String format, String... options);

    Float getFloat(String key);

    Calendar readCalendar(String key, String format, String... options);

    Float getFloat(Enum<?> column);

    Double getDouble(String key);

    Character getChar(Enum<?> column);

    Short readShort(int index, String format, String... options);

    /**
     * This is the index form of readBoolean, with the same two strings marking true and false.
     */
    Boolean readBoolean(int index, String trueValue, String falseValue);

    <T> T getValue(Enum<?> column, Class<T> type);

    <T> T getValue(String key, Class<T> type);

    Long getLong(Enum<?> column);

    Byte readByte(String key, String format, String... options);

    Long readLong(String key, String format, String... options);

    Short getShort(Enum<?> column);

    <T> T readValueOrDefault(int index, T defaultValue, ValueConverter... converters);

    Calendar getCalendar(Enum<?> column);

    BigDecimal readBigDecimal(Enum<?> column, String format, String... options);

    Integer readInt(String key, String format, String... options);

    BigInteger getBigInteger(Enum<?> column);

    <T> T readValueOrDefault(int index, T defaultValue);
}
