/*
 * Joins BaseCallback and ExtraCallback so one object can be passed where both are needed.
 */
package com.android.mltcode.paycertificationapi;

public interface ComboCallback extends BaseCallback, ExtraCallback {
}
