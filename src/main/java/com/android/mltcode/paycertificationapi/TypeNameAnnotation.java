package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@AllowedTargets(allowedTargets = AnnotationTarget.TYPE)
@DocumentedMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@SinceKotlin(version = "1.1")
public @interface TypeNameAnnotation {
    String name();
}
