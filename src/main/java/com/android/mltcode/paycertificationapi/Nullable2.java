/*
 * Runtime-retained marker meaning a value may be null, expressed as Nonnull with When.MAYBE; Keep
 * asks code shrinkers not to remove it.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;
import androidx.annotation.Keep;
import javax.annotation.Nonnull;

@Nonnull(when = When.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface Nullable2 {
}
