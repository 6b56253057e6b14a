/*
 * Declares a marker annotation with no elements. It is retained at runtime, can be placed on type
 * uses and type parameters, and appears in generated Javadoc.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@mv4({OIOoIO.class, Ix00IIIOO.class})
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface RepeatableTypeAnnotation {
}
