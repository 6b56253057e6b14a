/*
 * Picks the main coroutine dispatcher once, in the static initializer. When the
 * kotlinx.coroutines.main.delay flag (default false) is on and CoroutineDispatchers supplies a
 * main scope that is not missing and is an oOoXoXO, that scope is used; otherwise it is
 * xoIox.Xx000oIo. initialize() has an empty body, so calling it only triggers that class loading.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.PublishedApi;

import kotlinx.coroutines.oOoXoXO;
import kotlinx.coroutines.xoIox;

public final class MainDispatchers {
    public static final boolean mainDelayEnabled;
    @NonNull2
    public static final oOoXoXO mainDispatcher;

    @PublishedApi
    public static void initialize() {
    }

    static {
        boolean delayFlag;
        oOoXoXO createMainDispatcher;
        // mainDelayEnabled must be assigned before createMainDispatcher() runs, because that
        // method reads it.
        delayFlag = LongIntMath.toggleFlag("kotlinx.coroutines.main.delay", false);
        mainDelayEnabled = delayFlag;
        createMainDispatcher = createMainDispatcher();
        mainDispatcher = createMainDispatcher;
    }

    @NonNull2
    public static final oOoXoXO getMainDispatcher() {
        return mainDispatcher;
    }

    public static final oOoXoXO createMainDispatcher() {
        ContextElement mainScope;
        if (mainDelayEnabled) {
            mainScope = CoroutineDispatchers.getMainScope();
            if (!MissingChecks.isMissing(mainScope) && (mainScope instanceof oOoXoXO)) {
                return (oOoXoXO) mainScope;
            }
        }
        return xoIox.Xx000oIo;
    }
}
