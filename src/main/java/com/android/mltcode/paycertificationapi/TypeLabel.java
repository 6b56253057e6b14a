/*
 * Defines a runtime-retained annotation for type uses and type parameters that carries an array of
 * string labels and is declared a subqualifier of BaseQualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubqualifierOf(BaseQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeLabel {
    @MethodMarker
    String[] value();
}
