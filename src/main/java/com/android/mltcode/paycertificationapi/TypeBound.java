/*
 * Declares a documented, runtime-retained annotation allowed on type uses and type parameters,
 * listed for explicit lower and upper bounds only, and linked through TypeRefs to TypeLabels and
 * TypeLabelsAlt.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@TypeAnnotation3
@TypeLocations({
  TypeUseLocation.EXPLICIT_LOWER_BOUND,
  TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@TypeRefs({TypeLabels.class, TypeLabelsAlt.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBound {}
