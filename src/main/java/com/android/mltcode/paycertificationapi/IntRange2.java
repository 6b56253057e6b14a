/*
 * Type-use qualifier marking an int type as limited to a range, declared a subtype of IntRangeTop
 * and kept at runtime for reflection.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeQualifier(IntRangeTop.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface IntRange2 {
    // The defaults span zero up to Integer.MAX_VALUE.
    int from() default 0;

    int to() default Integer.MAX_VALUE;
}
