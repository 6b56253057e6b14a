package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Add this to a boolean field to specify custom text for true / false
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BooleanStrings {
    /**
     * RUNTIME retention keeps the true and false text readable through reflection.
     */
    String[] trueStrings();
    String[] falseStrings();
}
