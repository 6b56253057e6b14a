package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Unconfined;

/**
 * Holds process-wide dispatchers, each set once in the static block, so every getter returns the
 * same object on every call.
 */
public final class CoroutineDispatchers {

    @NonNull
    public static final CoroutineDispatchers instance = new CoroutineDispatchers();

    @NonNull
    public static final CoroutineDispatcher ioDispatcher;
    @NonNull
    public static final CoroutineDispatcher defaultDispatcher;


    /**
     * Read through the loader class, so its value is set up on first use rather than with this
     * class.
     */
    @NonNull
    public static final ContextElement getMainScope() {
        return CoroutineDispatcherLoader.dispatcher;
    }

    @NonNull
    public static final CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    @NonNull
    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    @NonNull
    public static final CoroutineDispatcher getUnconfinedDispatcher() {
        return unconfinedDispatcher;
    }

    @NonNull
    public static final CoroutineDispatcher unconfinedDispatcher;

    /**
     * Shuts down the shared executor, then closes the dispatcher; both are process-wide, so every
     * user in the process is affected.
     */
    @DelicateApi
    public final void shutdownDispatchers() {
        DefaultExecutor.INSTANCE.shutdown();
        DefaultDispatcher.INSTANCE.superClose();
    }

    static {
        ioDispatcher = DefaultDispatcher.INSTANCE;
        defaultDispatcher = Unconfined.INSTANCE;
        unconfinedDispatcher = IoDispatcher.INSTANCE;
    }



    // Empty holders for the annotations of the static accessors.
    @JvmStatic
    public static void warmUpIo(){ }

    @JvmStatic
    public static void warmUpDefault(){ }

    @JvmStatic
    public static void warmUpMain(){ }

    @JvmStatic
    public static void warmUpUnconfined(){  }



}
