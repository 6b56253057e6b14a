/*
 * Runtime-retained type-use qualifier carrying an array of string tags; its parent in the
 * qualifier hierarchy is StringTagsParent.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 带字符串标签的类型限定注解
 */
@QualifierParent(value = {StringTagsParent.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringTags {

    @MethodMarker
    String[] value();

}
