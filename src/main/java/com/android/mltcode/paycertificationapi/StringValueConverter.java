/*
 * Base for converting between String and T. execute maps null input to defaultValue and passes any
 * other string to the subclass's parse. format maps null to defaultString and formats other values
 * with String.valueOf.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 将String类型的转换为对应的类型
 */
public abstract class StringValueConverter<T> implements Converter2<String, T> {
    public T defaultValue;
    public String defaultString;

    /**
     * Both defaults start as null, so null passes through each direction unchanged until a default
     * is set.
     */
    public StringValueConverter() {
        this(null, null);
    }

    public StringValueConverter(T defaultValue, String defaultString) {
        this.defaultValue = defaultValue;
        this.defaultString = defaultString;
    }

    @Override
    public T execute(String source) {
        if (source == null) {
            return this.defaultValue;
        }
        return parse(source);
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    @Override
    public String format(T target) {
        if (target == null) {
            return this.defaultString;
        }
        return String.valueOf(target);
    }

    /**
     * Receives only non-null strings, because execute handles null itself.
     */
    public abstract T parse(String source);

    public String getDefaultString() {
        return defaultString;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
