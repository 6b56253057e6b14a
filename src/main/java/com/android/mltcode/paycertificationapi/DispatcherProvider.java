/*
 * Declares one method through which implementers supply a LoggerRepository instance.
 */
package com.android.mltcode.paycertificationapi;

public interface DispatcherProvider {
    LoggerRepository getDispatcher();
}
