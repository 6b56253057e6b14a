/*
 * Runtime-retained string qualifier for CharSequence types. Its when element defaults to
 * When.ALWAYS, and every use must supply value.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierDefinition(applicableTo = CharSequence.class)
public @interface NonnullStringAnnotation {

    When when() default When.ALWAYS;

    String value();

}
