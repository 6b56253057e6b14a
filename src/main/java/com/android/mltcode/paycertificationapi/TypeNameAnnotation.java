/*
 * Declares a documented, runtime-retained annotation carrying one name string, allowed on Kotlin
 * type uses; the empty Java @Target stops it being placed on Java declarations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.MustBeDocumented
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@SinceKotlin(version = "1.1")
public @interface TypeNameAnnotation {
    String name();
}
