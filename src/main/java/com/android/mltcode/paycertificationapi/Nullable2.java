package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Kept at runtime; marks a value that may be null (When.MAYBE).
 */
@WhenQualifier(when = When.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Keep2
public @interface Nullable2 {
}
