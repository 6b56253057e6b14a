/*
 * Runtime type annotation, inherited by subclasses of an annotated class, holding an extract flag,
 * a string sequence and a write flag, each with a default.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MessageSchema {
    boolean extract() default false;

    String[] sequence() default {};

    boolean write() default true;
}
