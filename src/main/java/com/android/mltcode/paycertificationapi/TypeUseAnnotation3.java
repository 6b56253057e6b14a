/*
 * Source-retained annotation for type uses and type parameters, carrying qualifier
 * meta-annotations. It does not reach class files, so reflection cannot see it.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierNickname
@TypeAnnotation3
@QualifierParents({})
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation3 {
}
