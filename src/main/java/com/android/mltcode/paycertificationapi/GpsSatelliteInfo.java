/*
 * Copies the number, signal-to-noise ratio and fix flag out of an Android GpsSatellite at
 * construction, and orders these records by satellite number, highest first.
 */
package com.android.mltcode.paycertificationapi;

import android.location.GpsSatellite;

public class GpsSatelliteInfo implements Comparable {
    public GpsSatellite satellite; // GPS原始数据
    public int prn;               // 卫星编号
    public float snr;             // 信噪比
    public boolean usedInFix;     // 是否参与当前定位计算（true=参与定位）

    /**
     * Values are read once here, so the fields hold what the satellite reported at that moment.
     */
    public GpsSatelliteInfo(GpsSatellite satellite) {
        this.satellite = satellite;
        this.prn = satellite.getPrn();
        this.snr = satellite.getSnr();
        this.usedInFix = satellite.usedInFix();
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public GpsSatellite getSatellite() {
        return satellite;
    }

    public float getSnr() {
        return this.snr;
    }

    // 按卫星编号降序排列
    @Override
    public int compareTo(Object obj) {
        // Example: prn 5 against prn 12 returns 1, so 12 sorts before 5; equal numbers return 0,
        // and obj must be a GpsSatelliteInfo or the cast throws ClassCastException.
        return this.prn < ((GpsSatelliteInfo) obj).getPrn() ? 1 : (this.prn == ((GpsSatelliteInfo) obj).getPrn() ? 0 : -1);
    }

    public int getPrn() {
        return prn;
    }

}
