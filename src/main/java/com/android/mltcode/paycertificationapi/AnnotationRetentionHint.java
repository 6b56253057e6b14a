/*
 * Meta-annotation, allowed only on annotation types in both Java and Kotlin, that records a Kotlin
 * retention value (RUNTIME by default) and is itself kept at runtime.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.ANNOTATION_CLASS}
)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AnnotationRetentionHint {
   AnnotationRetention value() default AnnotationRetention.RUNTIME;
}
