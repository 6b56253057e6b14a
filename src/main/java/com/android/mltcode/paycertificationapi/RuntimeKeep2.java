/*
 * Defines a member-less annotation that reflection can read at runtime, itself tagged with the
 * imported Keep annotation.
 */
package com.android.mltcode.paycertificationapi;

import com.bytedance.component.sdk.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeKeep2 {
}
