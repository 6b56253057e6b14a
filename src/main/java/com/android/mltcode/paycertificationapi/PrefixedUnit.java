package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Type-use qualifier for a unit that carries an SI prefix.
 */
@QualifierParent(UnitQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface PrefixedUnit {
    /**
     * The SI prefix.
     *
     * @return  a prefix, or Prefix.one if not given (the default)
     */
    Prefix value() default Prefix.one;
}
