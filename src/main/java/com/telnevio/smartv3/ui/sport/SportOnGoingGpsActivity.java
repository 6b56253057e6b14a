package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;

import com.android.mltcode.paycertificationapi.n51;

/**
 * init is empty and initView only calls super, so all behaviour comes from
 * BaseSportOnGoingActivity.
 */
public final class SportOnGoingGpsActivity extends BaseSportOnGoingActivity {
    @Override
    public void init(@n51 Bundle bundle) {
    }

    @Override
    public void initView() {
        super.initView();
    }
}
