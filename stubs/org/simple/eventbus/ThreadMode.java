package org.simple.eventbus;

/**
 * Stand-in for simple-eventbus' ThreadMode (the library is not served): the thread on which the
 * project's bus (EventBusProvider) runs an @EventTag method.
 */
public enum ThreadMode {
    /** On the main thread. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
