/*
 * Lets subclasses fill a set of Initializer objects when the app is created, then hands the
 * application to each one's initialize; it also keeps a process-wide blocking queue.
 */
package com.brinomex.androidbase.base

import android.app.Application

import androidx.annotation.CallSuper

import com.android.mltcode.paycertificationapi.Initializer

import java.util.concurrent.LinkedBlockingQueue

open class BaseApplication : Application() {
    val initializers = mutableSetOf<Initializer>()

    // Subclasses add the initializers to run when the application is created.
    open fun registerInitializers(initInitializers: MutableSet<Initializer>) {}

    fun runInitializers() {
        // The set persists, so calling this again re-registers into it and reruns every
        // initializer.
        registerInitializers(initializers)
        initializers.forEach { it.initialize(this) }
    }

    /**
     * Overrides must call super, or no initializer runs.
     */
    @CallSuper
    override fun onCreate() {
        super.onCreate()

        runInitializers()
    }

    companion object {
        val taskQueue = LinkedBlockingQueue<List<Any>>()
    }
}
