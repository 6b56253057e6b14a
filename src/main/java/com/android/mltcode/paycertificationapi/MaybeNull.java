package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Kept at runtime, so reflection can read it; marks maybe-null values.
 */
@Documented
@NullnessQualifier(when = When.MAYBE)
@Keep2
@Retention(RetentionPolicy.RUNTIME)
public @interface MaybeNull {
}
