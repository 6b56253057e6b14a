package com.android.mltcode.paycertificationapi;

/**
 * Implementations release held resources in dispose(); nothing else is declared.
 */
public interface Disposable2 {

    /**
     * Disposes the resources held by this object.
     */
    void dispose();


}
