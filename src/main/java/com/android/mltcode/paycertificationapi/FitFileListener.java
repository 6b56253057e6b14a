/*
 * Callback interface whose single method is handed one event object.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oI;

public interface FitFileListener {
    void onFileEvent(oI event);
}
