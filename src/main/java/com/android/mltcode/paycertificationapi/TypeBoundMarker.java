/*
 * Runtime-retained, documented marker annotation for type uses and type parameters; its
 * meta-annotations name the Checker Framework locations LOWER_BOUND, EXPLICIT_LOWER_BOUND and
 * EXPLICIT_UPPER_BOUND.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@IXO0O0(TypeUseLocation.LOWER_BOUND)
@gz4({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@mv4(iy.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBoundMarker {
}
