/*
 * Read-only accessors for a count, tag, size and offset, plus ResourceConstants.
 */
package com.android.mltcode.paycertificationapi;

public interface FrameInfo extends ResourceConstants {


    int getCount();

    String getTag();

    int getSize();

    int getOffset();
}
