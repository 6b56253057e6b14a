/*
 * Type-use qualifier kept at runtime and placed below ContainerSupertype in the qualifier
 * hierarchy. Each use of it holds its own array of strings in value().
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier annotation carrying a list of string values.
 */
@SubtypeOf(ContainerSupertype.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ContainerAnnotation {
    @MethodMarker
    String[] value();
}
