/*
 * Static factory with one method per object type for selectors, parsers, formatters and settings.
 * Each new* method builds a fresh instance, often filling omitted arguments with null. The get*
 * methods instead return four shared instances that are created once in the static initializer.
 * Those shared objects are handed out by reference, so a change made through one caller is visible
 * to every other caller.
 */
package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.conversions.EnumSelector;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingsFactory {

    /**
     * These fields are assigned in the static block at the end. Class initialization runs that
     * block before code outside this class can call any getter, so such callers always see the
     * objects assigned.
     */
    public static final DefaultSettings defaultSettings;
    public static final SharedSettings sharedSettings;
    public static final SizedSettings sizedSettings;
    public static final ToStringConverter toStringConverter;

    /**
     * With no arguments, varargs passes an empty array, not null.
     */
    public static ValueSelector newStringSelector(final String... arrstring) {
        return new ValueSelector(arrstring);
    }

    public static BasicSettings newBasicSettings() {
        return new BasicSettings();
    }

    /**
     * The name argument is fixed to null here; newDecimalNamedSelector is the variant that
     * supplies one.
     */
    public static ValueSelector newDecimalSelector(final BigDecimal bigDecimal, final String... arrstring) {
        return new ValueSelector(bigDecimal, null, arrstring);
    }

    public static SharedSettings getSharedSettings() {
        return SettingsFactory.sharedSettings;
    }

    public static ChoiceSelector newDateNamedSelector(final Date date, final String s, final String... arrstring) {
        return new ChoiceSelector(date, s, arrstring);
    }

    public static ChoiceSetting newStringChoice(final String... arrstring) {
        return new ChoiceSetting(arrstring);
    }

    /**
     * getSizedSettings returns the shared instance built with the no-argument constructor, whereas
     * this method builds a new one from n.
     */
    public static SizedSettings newSizedSettings(final int n) {
        return new SizedSettings(n);
    }

    public static <T extends Enum<T>> EnumParserSettings<T> newEnumParser(final Class<T> clazz) {
        return new EnumParserSettings<T>(clazz);
    }

    /**
     * Each single string is wrapped in a one-element array, so passing "yes" and "no" builds the
     * same arguments as newBooleanArraySelector with {"yes"} and {"no"}.
     */
    public static BooleanSelector newBooleanSelector(final Boolean b, final String s, final String str, final String str2) {
        return new BooleanSelector(b, s, new String[]{str}, new String[]{str2});
    }

    /**
     * The name is null; newCalendarNamedSelector is the variant that takes one.
     */
    public static ChoiceSetting newCalendarSelector(final Calendar calendar, final String... arrstring) {
        return new ChoiceSetting(calendar, null, arrstring);
    }

    public static SettingsBuilder newSettingsBuilder() {
        return new SettingsBuilder();
    }

    public static ToStringConverter getToStringConverter() {
        return SettingsFactory.toStringConverter;
    }

    public static CharacterSelector newCharacterSettings() {
        return new CharacterSelector();
    }

    public static CharacterSelector newCharacterSelector(final Character c, final String s) {
        return new CharacterSelector(c, s);
    }

    public static <T extends Enum<T>> EnumParserSettings<T> newEnumSelector(final Class<T> clazz, final T t, final String s, final String s2, final EnumSelector... arrenumSelector) {
        return new EnumParserSettings<T>(clazz, t, s, s2, arrenumSelector);
    }

    public static NumberFormatter<Number> newNumberFormat(final String... arrstring) {
        // configureFormat is overridden with an empty body, so no DecimalFormat setup is added on
        // top of what NumberFormatter does with arrstring.
        return new NumberFormatter<Number>(arrstring) {
            @Override
            public void configureFormat(final DecimalFormat decimalFormat) {
            }
        };
    }

    public static <T extends Enum<T>> EnumParserSettings<T> newEnumNamedSelector(final Class<T> clazz, final String s, final EnumSelector... arrenumSelector) {
        // Passes null for the default constant and the first string, and puts s in the last string
        // position.
        return SettingsFactory.newEnumSelector(clazz, null, null, s, arrenumSelector);
    }

    public static <T extends Enum<T>> EnumParserSettings<T> newEnumDefaultSelector(final Class<T> clazz, final EnumSelector... arrenumSelector) {
        // All three optional arguments are null, leaving only the enum class and the EnumSelector
        // choices.
        return SettingsFactory.newEnumSelector(clazz, null, null, null, arrenumSelector);
    }

    public static PairSelector newPairSelector(final String s, final String s2) {
        return new PairSelector(s, s2);
    }

    public static IntegerValueParser newIntegerValueParser() {
        return new IntegerValueParser();
    }

    public static ChoiceSelector newStringSettings(final String... arrstring) {
        return new ChoiceSelector(arrstring);
    }

    public static CharacterSelector newCharacterDefault(final Character c) {
        // Same as newCharacterSelector(c, null).
        return new CharacterSelector(c, null);
    }

    public static ValueSelector newDecimalNamedSelector(final BigDecimal bigDecimal, final String s, final String... arrstring) {
        return new ValueSelector(bigDecimal, s, arrstring);
    }

    public static PlainSettings newPlainSettings() {
        return new PlainSettings();
    }

    public static BooleanSelector newBooleanArraySelector(final Boolean b, final String s, final String[] array, final String[] array2) {
        return new BooleanSelector(b, s, array, array2);
    }

    public static SizedSettings getSizedSettings() {
        return SettingsFactory.sizedSettings;
    }

    public static DefaultSettings getDefaultSettings() {
        return SettingsFactory.defaultSettings;
    }

    public static BooleanSelector newStringPairSelector(final String str, final String str2) {
        // Example: ("on", "off") becomes {"on"} and {"off"}, with no default value or name passed.
        return new BooleanSelector(new String[]{str}, new String[]{str2});
    }

    public static MultiValueSelector newMultiValueSelector(final String... arrstring) {
        return new MultiValueSelector(arrstring);
    }

    public static <T extends Number> NumberFormatter<T> newNumberSelector(final Class<T> clazz, final String... arrstring) {
        // Uses the same empty configureFormat as newNumberFormat, typed to T.
        return new NumberFormatter<T>(arrstring) {
            @Override
            public void configureFormat(final DecimalFormat decimalFormat) {
            }
        };
    }

    public static BooleanSelector newArraySelector(final String[] array, final String[] array2) {
        return new BooleanSelector(array, array2);
    }

    public static ChoiceSetting newCalendarNamedSelector(final Calendar calendar, final String s, final String... arrstring) {
        return new ChoiceSetting(calendar, s, arrstring);
    }

    public static StandardSettings newStandardSettings() {
        return new StandardSettings();
    }

    public static GenericSettings newGenericSettings() {
        return new GenericSettings();
    }

    public static BooleanSelector newTrueFalseSelector() {
        // Traces through newStringPairSelector to new BooleanSelector({"true"}, {"false"}).
        return SettingsFactory.newStringPairSelector("true", "false");
    }

    public static ChoiceSelector newDateDefaultSelector(final Date date, final String... arrstring) {
        // A date default with a null name; newDateNamedSelector is the variant that takes a name.
        return new ChoiceSelector(date, null, arrstring);
    }

    public static BigIntegerOption newBigIntegerOption() {
        return new BigIntegerOption();
    }

    public static SimpleSettings newSimpleSettings() {
        return new SimpleSettings();
    }

    static {
        // Runs once when the class initializes, so these four objects then live for as long as the
        // class stays loaded.
        defaultSettings = new DefaultSettings();
        sharedSettings = new SharedSettings();
        sizedSettings = new SizedSettings();
        toStringConverter = new ToStringConverter();
    }
}
