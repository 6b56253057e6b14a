/*
 * Documented annotation with no elements, kept at runtime, allowed on type uses and type
 * parameters, and tagged with ValidatedBy naming TypeQualifierMarkerValidator.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidatedBy(TypeQualifierMarkerValidator.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {
}
