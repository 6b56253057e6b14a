/*
 * Documented marker annotation with no elements, kept at runtime, itself tagged with
 * AnnotationTypeMarker and not limited to any target.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AnnotationTypeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CertificationMarker {
}
