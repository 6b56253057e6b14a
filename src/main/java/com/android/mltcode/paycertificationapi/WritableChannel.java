/*
 * Generic channel that accepts values and offers open, close and state queries.
 */
package com.android.mltcode.paycertificationapi;

public interface WritableChannel<T> {

    boolean write(T value);

    void close();

    boolean isClosed();

    boolean isOpen();

    boolean isReady();

    void open();
}
