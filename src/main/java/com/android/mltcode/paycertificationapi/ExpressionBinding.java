/*
 * Declares a repeatable annotation for methods and constructors that pairs a qualifier annotation
 * class with one or more expression strings. It is kept at runtime, and repeated uses are gathered
 * into the nested ExpressionBindings container.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.InheritedAnnotation;

@Repeatable(ExpressionBinding.ExpressionBindings.class)
@InheritedAnnotation
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExpressionBinding {
    Class<? extends Annotation> qualifier();
    String[] expression();

    // Java accepts the container only because its retention and targets match the repeatable
    // annotation.
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @InheritedAnnotation
    @Documented
    @interface ExpressionBindings {
        ExpressionBinding[] value();
    }
}
