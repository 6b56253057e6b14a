/*
 * Global layout listener that unregisters itself from its owner's content view on the first layout
 * callback, so its body runs at most once per registration.
 */
package com.android.mltcode.paycertificationapi;

import android.view.ViewTreeObserver;

public final class LayoutListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SplashClickTemplate owner;

    public LayoutListenerRemover(SplashClickTemplate owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Removal goes through the content view's current tree observer, so the listener must have
        // been added to that same observer.
        this.owner.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
