/*
 * Meta-annotation, kept at runtime and placeable only on other annotation types, whose single
 * value names another annotation type by its class object.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ClassValueAnnotation {
    Class<? extends Annotation> value();
}
