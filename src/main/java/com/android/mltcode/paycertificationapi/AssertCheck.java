package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method for an assertion on one argument. Indexes start at 1, so the default checks the
 * first argument. The value element names the Throwable to raise.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AssertCheck {

  /**
   * The index of the method parameter which should be checked by assertion. First parameter has index 1.
   */
  int parameter() default 1;

  /**
   * The Throwable class to throw if assertion is violated.
   */
  Class<?> value() default AssertionError.class;

  /**
   * Specifies that the parameter shall be checked by {@code assert(parameter&nbsp;==&nbsp;false)}.
   * By default, the parameter is checked by {@code assert(parameter&nbsp;!=&nbsp;false)}.
   */
  boolean isAssertFalse() default false;

}
