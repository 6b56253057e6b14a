/*
 * Repeatable, runtime-retained annotation for methods and constructors that carries lists of field
 * names; repeated uses are gathered into the nested container.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierCondition(qualifier = FieldQualifier.class)
@MethodMarkerBase
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(FieldAccessHint.FieldAccessHintContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldAccessHint {

 
    // Has no default, so every use must supply it; it is linked to value through ArgumentAlias.
    @ArgumentAlias("value")
    String[] fields();


    // When omitted, this holds the single entry "this".
    String[] value() default {"this"};

    @QualifierCondition(qualifier = FieldQualifier.class)
    @MethodMarkerBase
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface FieldAccessHintContainer {
        // Java places repeated FieldAccessHint uses on one element into this array.
        FieldAccessHint[] value();
    }
}
