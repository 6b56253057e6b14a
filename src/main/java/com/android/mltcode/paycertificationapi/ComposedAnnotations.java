/*
 * Declares a documented, runtime-retained annotation for types whose value lists annotation
 * classes and defaults to an empty array.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComposedAnnotations {
    Class<? extends Annotation>[] value() default {};
}
