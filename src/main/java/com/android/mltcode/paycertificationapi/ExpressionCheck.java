/*
 * Declares a repeatable postcondition annotation for methods and constructors, meta-annotated with
 * CheckedQualifier, carrying a boolean result, target value expressions, optional offset
 * expressions and expression strings. Repeated uses collect into ExpressionChecks, whose
 * meta-annotations match so repetition compiles.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(ExpressionCheck.ExpressionChecks.class)
@MethodMarkerBase
@PostconditionMarker(qualifier = CheckedQualifier.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExpressionCheck {
    boolean result();

    @ExpressionElement
    @ArgumentName("value")
    String[] targetValue();

    // Defaults to empty, so uses may leave offset out.
    @ArgumentName("offset")
    @ExpressionElement
    String[] offset() default {};

    String[] expression();

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @MethodMarkerBase
    @Documented
    @PostconditionMarker(qualifier = CheckedQualifier.class)
    @interface ExpressionChecks {
        ExpressionCheck[] value();
    }
}
