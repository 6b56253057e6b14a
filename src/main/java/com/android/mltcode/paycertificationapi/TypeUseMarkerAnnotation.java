/*
 * Declares a member-less marker for type uses and type parameters, with default class retention.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@ValidatedWith(TypeUseChecker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkerAnnotation {}
