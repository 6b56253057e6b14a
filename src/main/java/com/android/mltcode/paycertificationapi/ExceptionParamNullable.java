/*
 * Runtime-retained Checker Framework qualifier nickname limited to exception parameters; its empty
 * @Target means Java lets it appear only inside other annotation types' declarations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@LocationRestriction({TypeUseLocation.EXCEPTION_PARAMETER})
@TypeQualifierNickname
@QualifierTarget({TypeUseAnnotation.class})
@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExceptionParamNullable {
}
