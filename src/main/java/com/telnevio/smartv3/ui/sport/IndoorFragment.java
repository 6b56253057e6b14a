/*
 * Non-GPS sport screen whose init only sets the sport mode.
 */
package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;

import com.android.mltcode.paycertificationapi.n51;

public final class IndoorFragment extends BaseNoGpsSportFragment {
    @Override
    public void init(@n51 Bundle bundle) {
        // The mode argument evaluates to 8.
        setMSportMode(5+3);
    }
}
