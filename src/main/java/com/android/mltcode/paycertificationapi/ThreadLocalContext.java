/*
 * Keeps a per-thread Hashtable of string keys to values behind one shared static instance, to
 * which all static methods delegate. The constructor asks RuntimeEnv whether the environment is
 * restricted; if so the instance is disabled, no thread-local is made, reads return null and
 * writes are ignored. Otherwise putEntry creates a thread's table when the thread-local yields
 * null, and reads and removes treat a missing table as empty.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Hashtable;

public class ThreadLocalContext {
    public static final int INITIAL_CAPACITY = 7;
    /**
     * Created when the class loads, so the restriction check runs once then.
     */
    public static final ThreadLocalContext INSTANCE = new ThreadLocalContext();
    public boolean disabled;
    public Object threadLocal;

    public ThreadLocalContext() {
        boolean z = RuntimeEnv.isRestricted();
        this.disabled = z;
        // The per-thread map only exists when the context is enabled.
        if (!z) {
            this.threadLocal = new ContextThreadLocal();
        }
    }

    public static void remove(String str) {
        INSTANCE.removeEntry(str);
    }

    public final Hashtable getContextMap() {
        if (this.disabled) {
            return null;
        }
        // Returns the thread's live table, not a copy, so a caller's changes show in later reads
        // on that thread; null when disabled or when no table exists yet.
        return (Hashtable) ((ContextThreadLocal) this.threadLocal).get();
    }

    public final Object getEntry(String str) {
        if (this.disabled) {
            return null;
        }
        Hashtable hashtable = (Hashtable) ((ContextThreadLocal) this.threadLocal).get();
        // A null key returns null early because Hashtable.get throws NullPointerException on a
        // null key.
        if (hashtable == null || str == null) {
            return null;
        }
        return hashtable.get(str);
    }

    public final void removeEntry(String str) {
        if (this.disabled) {
            return;
        }
        Hashtable hashtable = (Hashtable) ((ContextThreadLocal) this.threadLocal).get();
        if (hashtable != null) {
            hashtable.remove(str);
        }
    }

    public final void putEntry(String str, Object obj) {
        if (this.disabled) {
            return;
        }
        Hashtable hashtable = (Hashtable) ((ContextThreadLocal) this.threadLocal).get();
        // The first put on a thread creates its table with capacity 7 and stores it in the
        // thread-local; other threads keep their own tables.
        if (hashtable == null) {
            hashtable = new Hashtable<>(INITIAL_CAPACITY);
            ((ContextThreadLocal) this.threadLocal).set(hashtable);
        }
        // Hashtable rejects null keys and values, so a put with either null throws
        // NullPointerException.
        hashtable.put(str, obj);
    }

    public static Hashtable getContext() {
        return INSTANCE.getContextMap();
    }

    public static Object get(String str) {
        return INSTANCE.getEntry(str);
    }

    public static void put(String str, Object obj) {
        INSTANCE.putEntry(str, obj);
    }
}
