/*
 * Declares a callback whose one method receives a record of type xoIox.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xoIox;

public interface RecordListener {
    void onRecord(xoIox record);
}
