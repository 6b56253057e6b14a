/*
 * Declares an annotation with no elements that is kept at run time, documented, and allowed on
 * type uses and type parameters. Its meta-annotations give the checker framework LOWER_BOUND
 * location to LowerBound, list the explicit lower and upper bound locations in
 * ExplicitInheritedAnnotation, and name ParameterNullable in QualifierType.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@LowerBound(TypeUseLocation.LOWER_BOUND)
@ExplicitInheritedAnnotation({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierType(ParameterNullable.class)
public @interface TypeBoundAnnotation {
}
