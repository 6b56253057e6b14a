/*
 * Runtime-retained marker annotation with no elements, allowed on type uses and type parameters,
 * and declared through TypeMarkerParents with PrimaryTypeMarker and SecondaryTypeMarker as
 * parents.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeMarkerParents({PrimaryTypeMarker.class, SecondaryTypeMarker.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeMarker4 {
}
