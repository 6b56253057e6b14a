/*
 * Supplies a View on demand; `getView` may return null, so callers must check.
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;
import androidx.annotation.Nullable;

public interface ViewProvider {
    @Nullable
    View getView();
}
