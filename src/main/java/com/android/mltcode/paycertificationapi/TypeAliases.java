/*
 * Runtime-retained annotation for type declarations, carrying a list of strings that reflection
 * can read.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type annotation carrying an array of string values.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAliases {

    /**
     * Has no default, so every use must supply it. A single string may be written without braces.
     */
    String[] value();
}
