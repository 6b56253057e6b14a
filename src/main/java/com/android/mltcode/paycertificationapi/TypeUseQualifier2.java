/*
 * A documented annotation, retained at runtime, for type uses and type parameters. It is tagged
 * through QualifierKind with TypeUseAnnotation.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierKind(TypeUseAnnotation.class)
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseQualifier2 {
}
