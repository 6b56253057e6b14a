/*
 * Source-only annotation for type uses and type parameters, so it is gone after compiling; it
 * carries Documented2, TypeAnnotation3 and an empty ExcludedAnnotationTypes.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented2
@TypeAnnotation3
@ExcludedAnnotationTypes({})
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ProcessingMarker {
}
