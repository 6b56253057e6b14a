/*
 * Marker annotation with no elements, retained at runtime and itself carrying the imported Keep
 * annotation.
 */
package com.android.mltcode.paycertificationapi;

import com.bytedance.component.sdk.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
@Retention(RetentionPolicy.RUNTIME) 
public @interface RuntimeKeep {

}
