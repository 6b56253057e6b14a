/*
 * Ongoing-sport screen for GPS sports using base behaviour; init does nothing.
 */
package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class SportOnGoingGpsActivity extends BaseSportOnGoingActivity {
    @Override
    public void init(@Nullable Bundle bundle) {
    }

    @Override
    public void initView() {
        // Keeps the base class's view setup.
        super.initView();
    }
}
