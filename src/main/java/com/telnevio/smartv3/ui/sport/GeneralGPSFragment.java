/*
 * GPS sport screen relying entirely on its base class; init does nothing.
 */
package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;

import com.android.mltcode.paycertificationapi.n51;

public final class GeneralGPSFragment extends BaseGpsSportFragment {
    @Override
    public void init(@n51 Bundle bundle) {
    }
}
