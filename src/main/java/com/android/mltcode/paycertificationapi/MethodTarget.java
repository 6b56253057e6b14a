/*
 * Marks a method with a target given as a string, "this" by default; being repeatable and kept at
 * runtime, several uses on one method are stored together in MethodTargetContainer.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodMarkerBase
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Repeatable(MethodTarget.MethodTargetContainer.class)
public @interface MethodTarget
{
	@AttributeMarker String value() default "this";

	@MethodMarkerBase
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@Documented
	@interface MethodTargetContainer
	{
		MethodTarget[] value();
	}
}
