/*
 * Type-use qualifier kept at runtime, declared as the kilo-prefixed multiple of UnitQuantity and
 * as a subtype qualifier under TypeQualifierMarker2.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@UnitMultiple(prefix = Prefix.kilo, quantity = UnitQuantity.class)
@SubtypeQualifier(TypeQualifierMarker2.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedQuantity {
}
