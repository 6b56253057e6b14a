/*
 * Checker Framework qualifier annotation for type uses and type parameters. Its parent qualifier
 * is UnqualifiedBound, and it applies by default at lower-bound locations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@ParentQualifier(UnqualifiedBound.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseBound {
}
