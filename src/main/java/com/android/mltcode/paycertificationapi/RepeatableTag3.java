/*
 * Runtime annotation carrying a string array, allowed on methods and constructors. When it is used
 * several times on one element, Java gathers the uses into Container2.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodMarkerBase
@ConditionAnnotation(qualifier = ConditionQualifier.class)
@Documented
@Repeatable(RepeatableTag3.Container2.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableTag3 {
    String[] value();

    // Java checks that the container's retention and targets are compatible with those of
    // RepeatableTag3. Here they are the same.
    @MethodMarkerBase
    @ConditionAnnotation(qualifier = ConditionQualifier.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    public @interface Container2 {
        RepeatableTag3[] value();
    }
}
