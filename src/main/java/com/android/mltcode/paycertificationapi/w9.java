/*
 * Deprecated callback that formats a float, together with its ValueFormatInfo, into display text.
 */
package com.android.mltcode.paycertificationapi;

@Deprecated
public interface w9 {
   @Deprecated
   String getFormattedValue(float value, ValueFormatInfo info);
}
