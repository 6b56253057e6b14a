/*
 * Meta-annotation, kept at runtime, that can be placed only on other annotation types and lists
 * the Checker Framework type-use locations they apply to.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseAnnotation7 {
   TypeUseLocation[] value();
}
