package com.android.mltcode.paycertificationapi;

import android.view.View;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ViewProvider {
    @Nullable3
    View getView();
}
