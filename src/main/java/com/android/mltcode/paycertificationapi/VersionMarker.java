/*
 * Declares an empty annotation, kept in class files but not at runtime, carrying Kotlin's
 * SinceKotlin version marker.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@kotlin.SinceKotlin(version = "1.2")
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface VersionMarker {
}
