/*
 * Runtime-retained annotation with no elements, usable on type parameters and on any use of a
 * type, such as generic arguments or casts, and recorded in generated documentation.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented2
@TypeAnnotation3
@QualifierDefaults({})
@Documented
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker10 {
}
