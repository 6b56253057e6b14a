/*
 * Declares a documented, runtime-retained annotation for type uses and type parameters, marked
 * with DefaultLocation LOWER_BOUND, ApplicableLocations on explicit lower and upper bounds, and
 * QualifierParents ParentQualifier, CoParentQualifier and Tag.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultLocation(value = TypeUseLocation.LOWER_BOUND)
@ApplicableLocations(value = {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@QualifierParents(value = {ParentQualifier.class, CoParentQualifier.class, Tag.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker8 {
}
