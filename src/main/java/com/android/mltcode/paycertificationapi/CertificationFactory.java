/*
 * Supplies a new RatioCalculator object each time create is called.
 */
package com.android.mltcode.paycertificationapi;

public class CertificationFactory {
    public RatioCalculator create() {
        return new RatioCalculator();
    }
}
