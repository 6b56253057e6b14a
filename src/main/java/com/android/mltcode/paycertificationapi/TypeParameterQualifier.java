/*
 * Declares a runtime-retained annotation for type uses and type parameters that carries a string
 * array and names TypeUseAnnotation6 in its ValidatedBy meta-annotation.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatedBy(TypeUseAnnotation6.class)
public @interface TypeParameterQualifier {
    @ValueAnnotation
    String[] value();
}
