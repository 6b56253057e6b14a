/*
 * Runtime-retained, documented marker usable on any type use or type parameter, also carrying
 * Documented2, TypeAnnotation3 and an empty QualifierParents list.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented2
@TypeAnnotation3
@QualifierParents({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker3 {
}
