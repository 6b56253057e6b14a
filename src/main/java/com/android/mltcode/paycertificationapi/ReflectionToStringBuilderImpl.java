/*
 * Builds a text form of an object by reading its fields through reflection and feeding each one to
 * the inherited append. toString starts at the object's runtime class and climbs the superclass
 * chain, calling appendFieldsIn at each level, which sorts that level's fields by name and filters
 * them through shouldIncludeField. The filters (excluded names, statics, transients, null values,
 * upToClass) live in instance fields and must be set before toString runs. The static
 * buildToString helpers construct a builder with those settings and return its toString in one
 * call.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import org.apache.commons.lang3.builder.ToStringStyle;

public class ReflectionToStringBuilderImpl extends ToStringBuilder {
    /**
     * Kept sorted with nulls removed by setExcludeFieldNames, because shouldIncludeField looks
     * names up with Arrays.binarySearch; an unsorted array assigned here directly can miss names.
     */
    public String[] excludeFieldNames;
    public boolean appendStatics = false;
    public boolean appendTransients = false;
    /**
     * Defaults to false; when true, appendFieldsIn skips fields whose value is null.
     */
    public boolean omitNullFields;
    /**
     * Null means toString climbs all the way to Object; otherwise the climb stops once this
     * class's fields are appended.
     */
    public Class<?> upToClass = null;

    public ReflectionToStringBuilderImpl(Object obj) {
        super(checkNotNull(obj));
    }

    public ReflectionToStringBuilderImpl(Object obj, ToStringStyle toStringStyle) {
        super(checkNotNull(obj), toStringStyle);
    }

    public ReflectionToStringBuilderImpl(Object obj, ToStringStyle toStringStyle, StringBuffer stringBuffer) {
        super(checkNotNull(obj), toStringStyle, stringBuffer);
    }

    /**
     * The only factory that also sets omitNullFields; a null cls walks the whole hierarchy.
     */
    public static <T> String buildToStringAll(T object, ToStringStyle toStringStyle, boolean appendTransients, boolean appendStatics, boolean omitNullFields, Class<? super T> cls) {
        return new ReflectionToStringBuilderImpl(object, toStringStyle, null, cls, appendTransients, appendStatics, omitNullFields).toString();
    }

    public static <T> String buildToStringWithClass(T object, ToStringStyle toStringStyle, boolean appendTransients, boolean appendStatics, Class<? super T> cls) {
        return new ReflectionToStringBuilderImpl(object, toStringStyle, null, cls, appendTransients, appendStatics).toString();
    }

    /**
     * Rejects null with the given message and returns the object, so it can sit inside each
     * constructor's super(...) call.
     */
    public static Object checkNotNull(Object obj) {
        return Validate.notNull(obj, "The Object passed in should not be null.");
    }

    /**
     * A null collection gives an empty array; otherwise nulls are dropped and the rest turned to
     * strings, e.g. ["a", null, "b"] becomes ["a", "b"].
     */
    public static String[] collectionToNoNullStringArray(Collection<String> collection) {
        if (collection == null) {
            return CharArrayUtil.EMPTY_STRING_ARRAY;
        }
        return toNoNullStringArray(collection.toArray());
    }

    public static String buildToStringExcluding(Object obj, String... fieldNames) {
        return new ReflectionToStringBuilderImpl(obj).setExcludeFieldNames(fieldNames).toString();
    }

    /**
     * Uses the default style (null), no transients or statics, and no upper class limit.
     */
    public static String buildToStringDefault(Object obj) {
        return buildToStringWithClass(obj, null, false, false, null);
    }

    public static String buildToStringExcludingCollection(Object obj, Collection<String> collection) {
        return buildToStringExcluding(obj, collectionToNoNullStringArray(collection));
    }

    public static String buildToStringWithStyle(Object obj, ToStringStyle toStringStyle) {
        return buildToStringWithClass(obj, toStringStyle, false, false, null);
    }

    public static String buildToStringWithTransients(Object obj, ToStringStyle toStringStyle, boolean appendTransients) {
        return buildToStringWithClass(obj, toStringStyle, appendTransients, false, null);
    }

    public static String buildToStringWithTransientsAndStatics(Object obj, ToStringStyle toStringStyle, boolean appendTransients, boolean appendStatics) {
        return buildToStringWithClass(obj, toStringStyle, appendTransients, appendStatics, null);
    }

    /**
     * For an array the whole object goes to the style's array formatter instead of field
     * reflection. Sorting by name gives a fixed output order, and setAccessible lets private
     * fields be read.
     */
    public void appendFieldsIn(Class<?> cls) {
        if (cls.isArray()) {
            appendArrayDetail(getObject());
            return;
        }
        Field[] declaredFields = cls.getDeclaredFields();
        Arrays.sort(declaredFields, Comparator.comparing(Field::getName));
        AccessibleObject.setAccessible(declaredFields, true);
        for (Field field : declaredFields) {
            String name = field.getName();
            if (shouldIncludeField(field)) {
                try {
                    Object value = getValue(field);
                    // With omitNullFields false every included field is appended; with it true,
                    // null values are skipped.
                    if (!this.omitNullFields || value != null) {
                        // The third argument is false only for fields carrying
                        // RuntimeFieldMarker2.
                        append(name, value, !field.isAnnotationPresent(RuntimeFieldMarker2.class));
                    }
                } catch (IllegalAccessException e) {
                    String message = e.getMessage();
                    // Access was forced on above, so this exception is not expected and is
                    // rethrown as an InternalError.
                    throw new InternalError("Unexpected IllegalAccessException: " + message);
                }
            }
        }
    }

    public Class<?> getUpToClass() {
        return this.upToClass;
    }

    public Object getValue(Field field) throws IllegalAccessException {
        return field.get(getObject());
    }

    public boolean isAppendStatics() {
        return this.appendStatics;
    }

    public boolean isAppendTransients() {
        return this.appendTransients;
    }

    public boolean isOmitNullFields() {
        return this.omitNullFields;
    }

    /**
     * Checks run in order and the first match excludes: generated names, transients unless
     * enabled, statics unless enabled, listed names, then fields annotated RuntimeFieldMarker.
     */
    public boolean shouldIncludeField(Field field) {
        // '$' marks compiler-generated fields
        if (field.getName().indexOf(36) != -1) {
            return false;
        }
        if (Modifier.isTransient(field.getModifiers()) && !isAppendTransients()) {
            return false;
        }
        if (Modifier.isStatic(field.getModifiers()) && !isAppendStatics()) {
            return false;
        }
        String[] excluded = this.excludeFieldNames;
        if (excluded != null && Arrays.binarySearch(excluded, field.getName()) >= 0) {
            return false;
        }
        return !field.isAnnotationPresent(RuntimeFieldMarker.class);
    }

    /**
     * A non-null class must pass isInstance for the held object, otherwise
     * IllegalArgumentException is thrown; null removes the limit.
     */
    public void setUpToClass(Class<?> cls) {
        if (cls != null) {
            Object obj = getObject();
            if (obj != null && !cls.isInstance(obj)) {
                throw new IllegalArgumentException("Specified class is not a superclass of the object");
            }
        }
        this.upToClass = cls;
    }

    @Override // com.android.mltcode.paycertificationapi.ToStringBuilder
    public String toString() {
        if (getObject() == null) {
            return getStyle().getNullText();
        }
        Class<?> cls = getObject().getClass();
        // Example: for C extends B extends A with upToClass B, fields of C then B are appended and
        // A and Object are skipped, so the upToClass level itself is included.
        appendFieldsIn(cls);
        // walk up the hierarchy until the top or the configured class
        while (cls.getSuperclass() != null && cls != getUpToClass()) {
            cls = cls.getSuperclass();
            appendFieldsIn(cls);
        }
        return super.toString();
    }

    public void setAppendStatics(boolean appendStatics) {
        this.appendStatics = appendStatics;
    }

    /**
     * Null clears the list; otherwise nulls are dropped into a new array that is then sorted,
     * leaving the caller's array unchanged, and this is returned for chaining.
     */
    public ReflectionToStringBuilderImpl setExcludeFieldNames(String... fieldNames) {
        if (fieldNames == null) {
            this.excludeFieldNames = null;
            return this;
        }
        String[] noNullStringArray = toNoNullStringArray(fieldNames);
        this.excludeFieldNames = noNullStringArray;
        Arrays.sort(noNullStringArray);
        return this;
    }

    public void setOmitNullFields(boolean omitNullFields) {
        this.omitNullFields = omitNullFields;
    }

    /**
     * Leaves omitNullFields at its default false.
     */
    public <T> ReflectionToStringBuilderImpl(T obj, ToStringStyle toStringStyle, StringBuffer stringBuffer, Class<? super T> cls, boolean appendTransients, boolean appendStatics) {
        super(checkNotNull(obj), toStringStyle, stringBuffer);
        setUpToClass(cls);
        setAppendTransients(appendTransients);
        setAppendStatics(appendStatics);
    }

    /**
     * The list is sized to the input, and toArray on an empty array allocates a result of exactly
     * the non-null count.
     */
    public static String[] toNoNullStringArray(Object[] objects) {
        ArrayList arrayList = new ArrayList(objects.length);
        for (Object obj : objects) {
            if (obj != null) {
                arrayList.add(obj.toString());
            }
        }
        return (String[]) arrayList.toArray(CharArrayUtil.EMPTY_STRING_ARRAY);
    }

    public <T> ReflectionToStringBuilderImpl(T obj, ToStringStyle toStringStyle, StringBuffer stringBuffer, Class<? super T> cls, boolean appendTransients, boolean appendStatics, boolean omitNullFields) {
        super(checkNotNull(obj), toStringStyle, stringBuffer);
        setUpToClass(cls);
        setAppendTransients(appendTransients);
        setAppendStatics(appendStatics);
        setOmitNullFields(omitNullFields);
    }

    public ReflectionToStringBuilderImpl appendArrayDetail(Object obj) {
        getStyle().reflectionAppendArrayDetail(getStringBuffer(), null, obj);
        return this;
    }

    public void setAppendTransients(boolean appendTransients) {
        this.appendTransients = appendTransients;
    }

    /**
     * Returns a copy so callers cannot reorder the sorted array shouldIncludeField searches.
     */
    public String[] getExcludeFieldNames() {
        return this.excludeFieldNames == null ? null : (String[]) this.excludeFieldNames.clone();
    }
}
