/*
 * Runtime-kept annotation, for annotation types only, that carries an array of annotation classes;
 * an empty array such as {} is allowed.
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
public @interface ExcludedAnnotationTypes {
    Class<? extends Annotation>[] value();
}
