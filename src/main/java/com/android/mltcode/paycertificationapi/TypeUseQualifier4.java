/*
 * Declares a member-less, documented, runtime-retained annotation for type uses only, naming
 * QualifierChecker in its ValidatedBy meta-annotation.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatedBy(QualifierChecker.class)
public @interface TypeUseQualifier4 {
}
