/*
 * Runtime-retained nickname annotation that stands for NonNullMarker with When.UNKNOWN wherever it
 * is applied.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@NonNullMarker(when = When.UNKNOWN)
@QualifierNickname
@Retention(RetentionPolicy.RUNTIME)
public @interface NullnessCheck {
}
