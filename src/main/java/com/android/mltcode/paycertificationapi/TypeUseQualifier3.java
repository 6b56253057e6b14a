/*
 * Declares a type-use annotation kept at runtime and checked by NullableChecker. Its default
 * locations are implicit upper and lower bounds and exception parameters.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultLocations({
	TypeUseLocation.IMPLICIT_UPPER_BOUND, 
	TypeUseLocation.IMPLICIT_LOWER_BOUND, 
	TypeUseLocation.EXCEPTION_PARAMETER })
@Documented2
@ValidatedBy(NullableChecker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeUseQualifier3 {
}
