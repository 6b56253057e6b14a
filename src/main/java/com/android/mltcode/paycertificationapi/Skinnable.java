package com.android.mltcode.paycertificationapi;

/**
 * Implemented by objects that can reapply their skin when asked.
 */
public interface Skinnable {

    void applySkin();

}
