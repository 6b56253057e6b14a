/*
 * Method annotation kept at runtime for reflection, carrying a ThreadMode that defaults to MAIN
 * and a tag string that defaults to "default_tag".
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.simple.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventTag {

    ThreadMode mode() default ThreadMode.MAIN;

    String tag() default "default_tag";
}
