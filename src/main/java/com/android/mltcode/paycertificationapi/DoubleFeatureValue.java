/*
 * Wraps a double as a DoublePacket tagged with the DOUBLE_FEATURE type constant.
 */
package com.android.mltcode.paycertificationapi;

public class DoubleFeatureValue extends DoublePacket {
   public DoubleFeatureValue(double value) {
      super(ColorDefaults.DOUBLE_FEATURE, value);
   }
}
