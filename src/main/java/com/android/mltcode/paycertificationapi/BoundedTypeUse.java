/*
 * Declares a runtime-retained annotation for type uses and type parameters, tagged with Checker
 * Framework location values and two super-qualifier classes.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * LOWER_BOUND and the two EXPLICIT_*_BOUND values come from the Checker Framework's
 * TypeUseLocation enum.
 */
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@TypeAnnotation3
@ApplicableLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOfQualifiers({SuperQualifier.class, AltSuperQualifier.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedTypeUse {
}
