/*
 * Single-method callback interface that receives an x0xO0oo value through onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.x0xO0oo;

public interface FitMessageListener21
{
    void onMessage(x0xO0oo message);
}
