/*
 * Annotation for classes only, declared with matching Java and Kotlin target and retention: it is
 * recorded in class files but not visible through runtime reflection.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.SinceKotlin(version = "1.3")
public @interface VersionedClassMarker {
}
