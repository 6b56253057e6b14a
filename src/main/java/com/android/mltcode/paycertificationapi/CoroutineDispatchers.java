/*
 * Gathers the standard coroutine dispatchers as static constants, filled once in a static
 * initializer from Dispatchers, with static getters over them. The IO dispatcher also backs the
 * unconfined slot and a coroutine context that adds an exception handler on top of it. The main
 * dispatcher is not cached but fetched from Dispatchers on each call.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineDispatchers {

    @NonNull
    public static final CoroutineDispatchers instance = new CoroutineDispatchers();

    @NonNull
    public static final CoroutineDispatcher ioDispatcher;
    @NonNull
    public static final CoroutineDispatcher defaultDispatcher;


    /**
     * Dispatchers.getMain needs a main-thread dispatcher on the classpath; without one, using the
     * returned dispatcher throws.
     */
    @NonNull
    public static final MainCoroutineDispatcher getMainScope() {
        return Dispatchers.getMain();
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
     * After this runs, the built-in dispatchers held in these fields can no longer take new work.
     */
    @DelicateCoroutinesApi
    public final void shutdownDispatchers() {
        Dispatchers.INSTANCE.shutdown();
    }

    /**
     * The IO dispatcher with a handler that only logs what a coroutine throws.
     */
    @NonNull
    public static final CoroutineContext ignoreExceptionDispatcher;

    static {
        ioDispatcher = Dispatchers.getIO();
        defaultDispatcher = Dispatchers.getDefault();
        // Its callers (uploads, database, files, audio) block, so it keeps the IO pool.
        unconfinedDispatcher = Dispatchers.getIO();
        // The handler logs only the throwable's string form, with no stack trace, and returns
        // Unit, so an uncaught failure in a coroutine using this context is reported here instead
        // of going to the default handler.
        ignoreExceptionDispatcher = ioDispatcher.plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, throwable) -> {
            AppLogger.log("coroutine failed: " + throwable);
            return Unit.INSTANCE;
        }));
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
