/*
 * Declares one cancel operation with no arguments or result, marked deprecated.
 */
package com.android.mltcode.paycertificationapi;

@Deprecated 
public interface Cancellable2 {

    /**
     * 取消
     */
    void cancel();
}
