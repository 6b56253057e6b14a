/*
 * Memberless annotation kept at runtime and shown in javadoc. It goes on type uses and type
 * parameters rather than on declarations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented2
@TypeAnnotation3
@SubtypeQualifier({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeUseAnnotation6 {
}
