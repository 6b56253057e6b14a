/*
 * Runtime annotation for type uses and type parameters, declared under BaseQualifier, whose value
 * is a string array marked @ExpressionValue.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentQualifier(BaseQualifier.class)
public @interface TypeQualifier4 {

    @ExpressionValue
    String[] value();
}
