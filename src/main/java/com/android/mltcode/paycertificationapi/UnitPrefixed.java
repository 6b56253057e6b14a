package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * <p>An annotation on a numerical type that indicates the SI (International System of Units) prefix
 * of that numeric type.</p>
 *
 * <p>The SI prefixes are listed in the {@link Prefix} enum.</p>
 *
 * <p>This annotation can be written on a type use or a type parameter.</p>
 */
@ParentQualifier(ParentUnit.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefixed {

    /** The SI prefix of the annotated numerical type. */
    Prefix value() default Prefix.one;
}
