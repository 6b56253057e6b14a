/*
 * Runtime-retained, inherited annotation for types and packages whose value is an array of
 * annotation classes, so reflection can read that list at run time.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnotationList {
    Class<? extends Annotation>[] value();
}
