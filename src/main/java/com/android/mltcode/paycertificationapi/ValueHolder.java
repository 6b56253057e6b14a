/*
 * Extends FlowCollectorBase with a getter that returns the current value of type T.
 */
package com.android.mltcode.paycertificationapi;

public interface ValueHolder<T> extends FlowCollectorBase<T> {
    T getValue();
}
