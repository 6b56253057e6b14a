/*
 * Keeps two shared maps, subscriptions per tag and the last sticky value per tag, which register,
 * post and unregister all read or change. A post reaches only methods registered before it, apart
 * from sticky values, which register replays. Each delivery is filtered by parameter type in
 * accepts, then routed to a thread by deliver, and finally called by invoke through reflection.
 * getDefault and getInstance return one shared instance.
 */
package com.android.mltcode.paycertificationapi

import android.os.Handler
import android.os.Looper
import android.util.Log
import org.simple.eventbus.ThreadMode
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's event bus. register() collects the subscriber's methods marked @EventTag (its own and
 * its superclasses'); an event posted under a tag reaches every registered method with that tag
 * whose parameter takes the posted value (a method without parameters takes any). The method runs
 * on the thread its mode names. A sticky event is also kept, the last one per tag, and handed to
 * the matching methods of every later subscriber when it registers.
 */
class EventBusProvider {

    /**
     * Copy-on-write lists let post walk a snapshot while register, unregister or post itself
     * changes the list.
     */
    private val subscriptions = ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>()
    /**
     * ConcurrentHashMap holds no null values, which is why postSticky removes the tag instead of
     * storing null.
     */
    private val stickyEvents = ConcurrentHashMap<String, Any>()
    /**
     * Both are lazy, so no handler or thread pool exists until a delivery first needs one.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val asyncExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /**
     * Methods are collected under the lock, but sticky replay runs after it is released, so
     * subscriber code never runs while the bus's monitor is held. Static methods and methods with
     * more than one parameter are skipped.
     */
    fun register(subscriber: Any) {
        val ref = SubscriberRef(subscriber)
        val added = ArrayList<Pair<String, Subscription>>()
        synchronized(this) {
            var type: Class<*>? = subscriber.javaClass
            // The walk stops at the first framework class, so platform and library superclasses
            // are never scanned.
            while (type != null && !isFrameworkClass(type.name)) {
                for (method in type.declaredMethods) {
                    val eventTag = method.getAnnotation(EventTag::class.java) ?: continue
                    if (Modifier.isStatic(method.modifiers) || method.parameterTypes.size > 1) continue
                    val subscription = Subscription(method, ref, eventTag.mode)
                    val list = subscriptions.getOrPut(eventTag.tag) { CopyOnWriteArrayList() }
                    // An override and the method it overrides share a name: only the first found counts.
                    if (!list.contains(subscription)) {
                        list.add(subscription)
                        added.add(eventTag.tag to subscription)
                    }
                }
                type = type.superclass
            }
        }
        // Only subscriptions this call added get a replay, so registering the same object again
        // does not replay sticky values a second time.
        for ((tag, subscription) in added) {
            val sticky = stickyEvents[tag] ?: continue
            if (accepts(subscription.method, sticky)) deliver(subscription, sticky)
        }
    }

    fun unregister(subscriber: Any) {
        synchronized(this) {
            for (list in subscriptions.values) {
                // Entries whose subscriber reference now returns null are dropped as well, whoever
                // they belonged to.
                list.removeAll { it.subscriber.get().let { target -> target == null || target === subscriber } }
            }
        }
    }

    fun isRegistered(subscriber: Any): Boolean =
        subscriptions.values.any { list -> list.any { it.subscriber.get() === subscriber } }

    /** Hands [event] to the methods registered under [tag]. */
    fun post(event: Any?, tag: String) {
        // A tag nobody registered for has no list, and posting does not create one, so the event
        // is dropped.
        val list = subscriptions[tag] ?: return
        for (subscription in list) {
            // Removing here is allowed because the loop walks a snapshot of the list.
            if (subscription.subscriber.get() == null) {
                list.remove(subscription)
                continue
            }
            if (accepts(subscription.method, event)) deliver(subscription, event)
        }
    }

    /** Keeps [event] as the last sticky event of [tag], then posts it. */
    fun postSticky(event: Any?, tag: String) {
        // A null value clears the tag but is still posted, reaching parameterless and
        // non-primitive methods.
        if (event == null) stickyEvents.remove(tag) else stickyEvents[tag] = event
        post(event, tag)
    }

    fun getStickyEvent(tag: String): Any? = stickyEvents[tag]

    fun removeStickyEvent(tag: String) {
        stickyEvents.remove(tag)
    }

    private fun deliver(subscription: Subscription, event: Any?) {
        // POST runs on the caller's thread and ASYNC on the pool; every other mode runs on the
        // main thread, directly when already there, otherwise queued.
        when (subscription.threadMode) {
            ThreadMode.POST -> invoke(subscription, event)
            ThreadMode.ASYNC -> asyncExecutor.execute { invoke(subscription, event) }
            else -> if (Looper.myLooper() == Looper.getMainLooper()) {
                invoke(subscription, event)
            } else {
                mainHandler.post { invoke(subscription, event) }
            }
        }
    }

    private fun invoke(subscription: Subscription, event: Any?) {
        // The subscriber may be gone by the time a queued delivery runs; then nothing happens.
        val target = subscription.subscriber.get() ?: return
        val method = subscription.method
        // Failures are logged, not rethrown, so a throwing subscriber does not stop the rest of
        // the post loop.
        try {
            if (method.parameterTypes.isEmpty()) method.invoke(target) else method.invoke(target, event)
        } catch (e: InvocationTargetException) {
            Log.e(TAG, "${method.declaringClass.name}.${method.name} failed", e.targetException)
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "${method.declaringClass.name}.${method.name} not callable", e)
        }
    }

    /**
     * Example: a method taking int is boxed to Integer, so an event of 5 passes, while null fails
     * because it cannot become a primitive.
     */
    private fun accepts(method: Method, event: Any?): Boolean {
        val params = method.parameterTypes
        if (params.isEmpty()) return true
        val type = boxed(params[0])
        return if (event == null) !params[0].isPrimitive else type.isInstance(event)
    }

    /**
     * Class.isInstance is false for any primitive class, so the wrapper class must be checked
     * instead.
     */
    private fun boxed(type: Class<*>): Class<*> = if (!type.isPrimitive) type else when (type) {
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        java.lang.Short.TYPE -> java.lang.Short::class.java
        java.lang.Byte.TYPE -> java.lang.Byte::class.java
        java.lang.Character.TYPE -> java.lang.Character::class.java
        else -> type
    }

    private fun isFrameworkClass(name: String) =
        name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("kotlin.") ||
            name.startsWith("android.") || name.startsWith("androidx.")

    companion object {
        private const val TAG = "EventBus"
        private val DEFAULT = EventBusProvider()

        @JvmStatic
        fun getDefault(): EventBusProvider = DEFAULT

        @JvmStatic
        fun getInstance(): EventBusProvider = DEFAULT
    }
}
