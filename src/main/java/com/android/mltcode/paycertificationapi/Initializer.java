package com.android.mltcode.paycertificationapi;

import android.app.Application;

public interface Initializer {
    /**
     * Called by BaseApplication.runInitializers, in registration order, with the running app.
     */
    void initialize(Application app);
}
