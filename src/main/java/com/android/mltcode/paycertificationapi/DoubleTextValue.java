/*
 * Base for text values backed by a double, which is rendered by appending Double.toString of
 * getDoubleValue.
 */
package com.android.mltcode.paycertificationapi;

public abstract class DoubleTextValue extends AbstractTextValue implements OperatorMarker {
   public abstract double getDoubleValue();

   @Override
   public void appendTo(StringBuffer buffer) {
      buffer.append(Double.toString(this.getDoubleValue()));
   }
}
