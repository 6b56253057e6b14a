/*
 * Defines a runtime-retained annotation for type uses and type parameters, marked with
 * QualifierHierarchy holding an empty array.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierHierarchy({})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface RuntimeTypeUseMarker {
}
