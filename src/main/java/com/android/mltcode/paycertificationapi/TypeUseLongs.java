/*
 * Annotation kept at runtime for type uses and type parameters, holding an array of long values.
 * It is itself marked with ParentQualifier naming TypeUseMarker10.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifier(TypeUseMarker10.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeUseLongs {
    long[] value();
}
