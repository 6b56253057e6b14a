/*
 * Annotation for type uses and type parameters that carries an array of strings marked
 * @JavaExpression. Runtime retention keeps it readable by reflection, and @SubtypeOf places it
 * under TypeUseMarker4.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeUseMarker4.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseNames {
    @JavaExpression
    String[] value();
}
