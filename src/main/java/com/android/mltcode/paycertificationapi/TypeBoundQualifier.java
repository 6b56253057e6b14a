/*
 * A runtime-retained annotation for type uses and type parameters. It is annotated to default to
 * lower bounds and to apply to explicit lower and upper bounds. It names LowerBoundChecker,
 * ExplicitLowerBoundChecker and TypeLabel2 as its supertypes.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@ApplicableLocations({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@Supertypes({
        LowerBoundChecker.class,
        ExplicitLowerBoundChecker.class,
        TypeLabel2.class
})
public @interface TypeBoundQualifier {
}
