/*
 * Configures a tip popup's size, style and listener; setSize returns the instance for chaining.
 */
package com.android.mltcode.paycertificationapi;

public interface PopupConfig extends BaseCallback{
    PopupConfig setSize(int width, int height);
    TipStyle getStyle();
    void setStyle(TipStyle tipStyle);
    void setListener(OnTipListener onTipListener);
}
