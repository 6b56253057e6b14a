/*
 * Application base that, on creation, gathers Initializer objects into an ordered set, gives
 * subclasses one chance to add their own, then calls initialize on each with this application. It
 * also holds a static blocking queue of object lists, reachable directly or through Companion.
 */
package com.brinomex.androidbase.base;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.android.mltcode.paycertificationapi.Initializer;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class BaseApplication extends Application {

    /**
     * Insertion-ordered set: initializers run in the order they were added, and an equal
     * initializer added twice runs only once.
     */
    @NotNull
    public final Set<Initializer> initializers = new LinkedHashSet<>();

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final LinkedBlockingQueue<List<Object>> messageQueue = new LinkedBlockingQueue<>();

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final LinkedBlockingQueue<List<Object>> getMessageQueue() {
            return BaseApplication.messageQueue;
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the framework's own setup is done before any initializer
        // runs.
        runInitializers();
    }

    /*----------Initializer----------*/

    public void checkInitializers(@NotNull Set<Initializer> initInitializers) {
        // Hook for subclasses to add their initializers before they are run
    }

    public final void runInitializers() {
        // The hook runs before the loop, so anything a subclass adds here is also initialized.
        // Adding during the loop would instead make the set's iterator fail.
        checkInitializers(initializers);
        for (Initializer it : initializers) {
            it.initialize(this);
        }
    }
}
