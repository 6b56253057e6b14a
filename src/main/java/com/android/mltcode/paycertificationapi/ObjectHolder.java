/*
 * Immutable wrapper around a single possibly-null object, exposed as a public final field.
 */
package com.android.mltcode.paycertificationapi;

public final class ObjectHolder {
   @ExposedField
   @Nullable2
   public final Object value;

   public ObjectHolder(@Nullable2 Object value) {
      this.value = value;
   }
}
