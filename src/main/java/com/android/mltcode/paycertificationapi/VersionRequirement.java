/*
 * Declares a repeatable annotation that states a required version, with an optional message,
 * level, error code and version kind. It applies to types, methods and constructors. Because
 * retention is SOURCE, no use of it remains in class files, so reflection cannot see it at run
 * time. Repeated uses on one element are wrapped in Container.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.DeprecationLevel;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.internal.RequireKotlinVersionKind;

@RepeatableMarker
@AnnotationTargets(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY,
        AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS})
@AnnotationRetentionLevel(AnnotationRetention.SOURCE)
@Repeatable(VersionRequirement.Container.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@AvailableSince(version = "1.2")
public @interface VersionRequirement {

    @RepeatableContainerMarker
    @AnnotationTargets(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY,
            AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS})
    @AnnotationRetentionLevel(AnnotationRetention.SOURCE)
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        // Holds every VersionRequirement placed on the same element, in the order they were
        // written.
        VersionRequirement[] value();
    }

    // A default of -1 means an error code is left unset unless a use gives one.
    int errorCode() default -1;

    DeprecationLevel level() default DeprecationLevel.ERROR;

    String message() default "";

    // The version string has no default, so every use must supply it.
    String version();

    RequireKotlinVersionKind versionKind() default RequireKotlinVersionKind.LANGUAGE_VERSION;
}
