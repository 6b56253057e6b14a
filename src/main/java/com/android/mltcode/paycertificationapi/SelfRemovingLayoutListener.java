/*
 * One-shot global layout listener: on the first layout pass it unregisters itself from the view's
 * tree observer and does nothing else.
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final View view;

  public SelfRemovingLayoutListener(View view) {
    this.view = view;
  }

  @Override
  public final void onGlobalLayout() {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
