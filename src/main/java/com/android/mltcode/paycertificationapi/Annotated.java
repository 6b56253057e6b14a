/*
 * Defines an element-less marker annotation that is kept at run time and recorded in generated
 * Javadoc.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Annotated {
}
