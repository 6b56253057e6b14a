/*
 * A runtime-retained annotation for type uses and type parameters, carrying a string array, with
 * TypeUseNamesTop named as its ParentQualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type annotation carrying a list of names.
 */
@ParentQualifier(TypeUseNamesTop.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseNames2 {
  @ExpressionValue String[] value();
}
