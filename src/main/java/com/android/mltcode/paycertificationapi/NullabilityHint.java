/*
 * Runtime-kept annotation that applies JSR-305 Nonnull with When.UNKNOWN, so nullness is treated
 * as unknown; Keep stops shrinkers from removing it.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;
import androidx.annotation.Keep;
import javax.annotation.Nonnull;

@Nonnull(when = When.UNKNOWN)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface NullabilityHint {
}
