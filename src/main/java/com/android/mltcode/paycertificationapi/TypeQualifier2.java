/*
 * Documented annotation for type uses and type parameters, kept at runtime; the Checker Framework
 * SubtypeOf meta-annotation places it directly below TypeUseQualifier in the qualifier hierarchy.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(TypeUseQualifier.class)
public @interface TypeQualifier2 {
}
