/*
 * Repeatable annotation for methods and constructors that carries lists of method names, with a
 * nested container gathering repeated uses.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierCondition(qualifier = MethodQualifier.class)
@MethodMarkerBase
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(MethodAnnotation.MethodAnnotationContainer.class)
public @interface MethodAnnotation {


    @ArgumentAlias("value")
    String[] methods();

    // Has no default, so every use must supply it, as with methods.
    String[] value();

    @MethodMarkerBase
    @QualifierCondition(qualifier = MethodQualifier.class) 
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface MethodAnnotationContainer {
        // Java places repeated MethodAnnotation uses on one element into this array.
        MethodAnnotation[] value();
    }
}
