/*
 * Declares a runtime type-use qualifier whose meta-annotations allow it on explicit lower and
 * upper bounds, list SuperQualifier and BaseQualifier as supertypes, and name LOWER_BOUND as the
 * default location.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AllowedLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SupertypeList({SuperQualifier.class, BaseQualifier.class})
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeBound2 {}
