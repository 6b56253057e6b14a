/*
 * Declares an annotation for classes whose required forClass element names another class. It is
 * kept in class files but is not readable by runtime reflection.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@fz4(
        allowedTargets = AnnotationTarget.CLASS
)
@rw0
@wa3(
        AnnotationRetention.BINARY
)
@OOxxXOXX
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassTarget {
    /**
     * Has no default, so every use must name a class.
     */
    Class<?> forClass();
}
