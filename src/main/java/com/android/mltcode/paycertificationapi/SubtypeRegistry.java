/*
 * Declares a documented type annotation retained at runtime, usable on type uses and type
 * parameters, and listing BaseQualifier, OuterQualifier and TopQualifier as qualifier supertypes.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierSupertypes({BaseQualifier.class, OuterQualifier.class, TopQualifier.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface SubtypeRegistry {
}
