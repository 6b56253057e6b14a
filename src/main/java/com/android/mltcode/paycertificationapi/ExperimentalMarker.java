/*
 * Declares a documented marker annotation with no elements, kept at runtime, for type uses and
 * type parameters, with an empty hint-class list.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HintClass({})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@QualifierDefault
public @interface ExperimentalMarker {
}
