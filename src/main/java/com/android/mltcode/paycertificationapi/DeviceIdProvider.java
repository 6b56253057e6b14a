/*
 * Base hooks for device identity with permissive defaults: phone state is usable, and IMEI and
 * OAID are empty.
 */
package com.android.mltcode.paycertificationapi;

public abstract class DeviceIdProvider {
   public boolean isCanUsePhoneState() {
      return true;
   }

   public String getImei() {
      return "";
   }

   public String getOaid() {
      return "";
   }
}
