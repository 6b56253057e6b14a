/*
 * Runtime-retained annotation for type uses and type parameters that carries a required string and
 * is meta-annotated with SupportedQualifierValues naming TagQualifier.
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
@SupportedQualifierValues(TagQualifier.class)
public @interface Tag {

    String value();
}
