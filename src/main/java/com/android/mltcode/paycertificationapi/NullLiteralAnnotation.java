/*
 * Declares a runtime-retained annotation with an empty target, so it cannot be written on code;
 * its meta-annotations tie it to the null literal and to Void lower bounds.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultLocation(types = Void.class, value = TypeUseLocation.LOWER_BOUND)
@Documented2
@LiteralKindAnnotation(LiteralKind.NULL)
@TypeAnnotation3
@ValidatedBy({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NullLiteralAnnotation {}
