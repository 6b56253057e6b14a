/*
 * Declares a documented annotation kept at runtime, with a single when element that defaults to
 * When.ALWAYS.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationTypeMarker2
public @interface NullnessAnnotation {
    When when() default When.ALWAYS;
}
