package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * RUNTIME retention keeps it visible to reflection. Nullness is declared as When.UNKNOWN.
 */
@WhenQualifier(when = When.UNKNOWN)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Keep2
public @interface NullabilityHint {
}
