/*
 * Declares a documented meta-annotation, kept at runtime, that may only be placed on other
 * annotation types.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AnnotationTypeMarker2 {
    /**
     * Class the marked annotation applies to; Object.class when left unset.
     */
    Class<?> applicableTo() default Object.class;
}
