/*
 * Gathers one object per class for the current parser position, then hands the batch to the
 * subclass's flushEntries when the position moves, when parsing ends, or when flush is called.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches events until the parser position changes.
 */
public abstract class EventCache extends EventHandlerBase {
    public final HashMap<Class<?>, Object> instances;
    public long lastStamp = -1;

    public EventCache(Class... markers) {
        super(markers);
        instances = new HashMap<Class<?>, Object>();
    }

    public abstract void flushEntries(Map<Class<?>, Object> instances, ParserContext context);

    public final void flush(ParserContext context) {
        if (!instances.isEmpty()) {
            flushEntries(instances, context);
            instances.clear();
        }
    }

    @Override
    public final void put(Class<?> type, Object parser, ParserContext context) {
        // The -1 check skips flushing on the first put after construction or reset. For example,
        // puts at positions 5, 5 and then 7 flush both position-5 entries before storing the
        // third.
        if (lastStamp != context.getPosition() && lastStamp != -1) {
            flush(context);
        }
        lastStamp = context.getPosition();
        // A second put with the same class at the same position replaces the earlier object.
        instances.put(type, parser);
    }

    @Override
    public void end(ParserContext context) {
        flush(context);
        super.end(context);
    }

    @Override
    public void reset(ParserContext context) {
        lastStamp = -1;
        instances.clear();
        super.reset(context);
    }
}
