/*
 * Declares a callback that receives one PagedByteSegment per event.
 */
package com.android.mltcode.paycertificationapi;

public interface EventListener {
    void onEvent(PagedByteSegment byteSegment);
}
