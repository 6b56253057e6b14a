/*
 * Annotation with no elements that can be placed on type uses and type parameters and is kept at
 * runtime. Its meta-annotations give it the NULL literal kind, Void at LOWER_BOUND, and an empty
 * ParentQualifiers list.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultsFor(types = { Void.class }, value = TypeUseLocation.LOWER_BOUND)
@Documented2
@LiteralQualifier(LiteralKind.NULL)
@TypeAnnotation3
@ParentQualifiers({})
@Documented
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker4 {
}
