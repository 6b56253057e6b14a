/*
 * Source-only documented marker annotation; its empty target list allows it only as an element
 * type inside annotation declarations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParent(TypeUseMarker10.class)
@Retention(RetentionPolicy.SOURCE)
@Target(value = {})
@Documented
public @interface AdCallbackMarker {

}
