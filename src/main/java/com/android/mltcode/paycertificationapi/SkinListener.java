/*
 * Callback that takes an ObserverList and an untyped Object and returns nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface SkinListener {

    public void updateSkin(ObserverList sanitizedList, Object serviceClient);

}
