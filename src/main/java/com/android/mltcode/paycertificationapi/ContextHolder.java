/*
 * Wraps the LoggerRepository passed at construction and returns that same instance from
 * getDispatcher.
 */
package com.android.mltcode.paycertificationapi;

public class ContextHolder implements DispatcherProvider {
    public final LoggerRepository context;

    public ContextHolder(LoggerRepository loggerRepository) {
        this.context = loggerRepository;
    }

    @Override
    public LoggerRepository getDispatcher() {
        return context;
    }
}
