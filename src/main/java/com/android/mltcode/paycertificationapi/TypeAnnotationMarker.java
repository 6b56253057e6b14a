/*
 * Runtime-retained annotation with no elements for type uses and type parameters, linked through
 * RelatedQualifier to BaseQualifier.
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
@RelatedQualifier(BaseQualifier.class)
public @interface TypeAnnotationMarker
{
}
