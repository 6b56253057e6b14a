/*
 * Element-less, runtime-retained annotation for type uses and type parameters, meta-annotated with
 * SupportedQualifierValues naming TypeMarker2, so it only marks a type.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SupportedQualifierValues(TypeMarker2.class)
public @interface FlagMarker {
}
