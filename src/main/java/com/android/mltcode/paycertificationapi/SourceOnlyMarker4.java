/*
 * Source-only annotation with an empty target list, so it can appear only as a member type inside
 * other annotation declarations. It is linked to TypeUseMarker10.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@LinkedAnnotation(TypeUseMarker10.class)
@Target(value = {})
@Retention(value = RetentionPolicy.SOURCE)
@Documented
public @interface SourceOnlyMarker4 {
}
