/*
 * Runtime-retained type-use annotation carrying an array of name strings; value has no default, so
 * every use must supply it.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@Documented
public @interface TypeAnnotationNames
{
	String[] value();
}
