/*
 * Callback interface whose single onMessage method receives an Ioxxx message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Ioxxx;

public interface FitMessageListener20 {
    public void onMessage(Ioxxx ioxxx);
}
