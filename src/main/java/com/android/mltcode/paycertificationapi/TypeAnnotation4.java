/*
 * Defines a member-less annotation allowed only on type declarations. It is recorded in class
 * files but is not readable by reflection at runtime, and it is listed in generated Javadoc.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface TypeAnnotation4 {}
