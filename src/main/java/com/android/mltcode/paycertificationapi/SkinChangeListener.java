package com.android.mltcode.paycertificationapi;

public interface SkinChangeListener {
    /**
     * Receives the observable that changed plus an argument of any type.
     */
    void updateSkin(SkinObservable observable, Object obj);
}
