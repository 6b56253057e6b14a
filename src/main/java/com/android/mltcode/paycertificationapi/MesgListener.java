/*
 * Declares one callback method that receives an Xo0 value.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Xo0;

public interface MesgListener {
    public void onMesg(Xo0 mesg);
}
