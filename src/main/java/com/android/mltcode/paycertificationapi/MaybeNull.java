/*
 * Marks elements that may be null, using the JSR-305 Nonnull annotation with When.MAYBE as a
 * meta-annotation.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;
import androidx.annotation.Keep;
import javax.annotation.Nonnull;

/**
 * Runtime retention and Keep let reflection and code shrinkers still see this annotation.
 */
@Documented
@Nonnull(when = When.MAYBE)
@Keep
@Retention(RetentionPolicy.RUNTIME)
public @interface MaybeNull {
}
