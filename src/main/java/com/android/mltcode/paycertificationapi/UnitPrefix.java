/*
 * Runtime-retained annotation for type uses and type parameters that is meta-annotated with
 * UnitQualifier as its supported value and carries a Checker Framework unit prefix.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SupportedQualifierValues(UnitQualifier.class)
public @interface UnitPrefix {
    // Without an explicit prefix, the annotation means Prefix.one, the unscaled unit.
    Prefix value() default Prefix.one;
}
