/*
 * Marker annotation kept at runtime and documented, with no elements; its empty target list means
 * it cannot be placed directly on any declaration.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierHandler(TypeUseQualifier4.class)
@TypeAnnotation3
@Documented2
@Target({})
public @interface MarkerAnnotation2 {
}
