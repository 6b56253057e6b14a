/*
 * Declares a runtime-retained annotation for methods and constructors that holds an array of
 * strings and is tagged as a precondition for RequiredQualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PreconditionFor(qualifier = {RequiredQualifier.class})
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodNames {

    String[] value();

    // Nested container holding several MethodNames values, with the same targets, retention and
    // precondition tag.
    @PreconditionFor(qualifier = {RequiredQualifier.class})
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface MethodNamesContainer {
        MethodNames[] value();
    }
}
