/*
 * Element-less, runtime-retained annotation for type uses and type parameters, meta-annotated with
 * SupportedQualifierValues naming both PrimaryQualifier and SecondaryQualifier.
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
@SupportedQualifierValues({PrimaryQualifier.class, SecondaryQualifier.class})
public @interface MultiQualifier {
}
