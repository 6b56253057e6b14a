/*
 * Type-use annotation, kept at runtime, that holds one Checker Framework unit prefix.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Annotation that carries a unit {@link Prefix}.
 */
@Documented
@DefaultAnnotation(TypeUseMarker9.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefixAnnotation {
    // Defaults to Prefix.one, so @UnitPrefixAnnotation with no argument carries that prefix.
    Prefix value() default Prefix.one;
}
