/*
 * Pairs a reflective subscriber method with its subscriber and a ThreadMode. The constructor makes
 * the method accessible so it can be invoked when not public. equals and hashCode use only the
 * subscriber and the method's name, so threadMode, parameter types and declaring class play no
 * part: two overloads with one name on the same subscriber compare equal.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Method;

import org.simple.eventbus.ThreadMode;

public class Subscription {
    public Method method;
    public SubscriberRef subscriber;
    public ThreadMode threadMode;

    @Override // java.lang.Object
    public int hashCode() {
        // Hash is (subscriberHash + 31) * 31 + methodNameHash, with 0 for a null part; it stays in
        // step with equals since both use only these two values.
        int hashCode = ((this.subscriber == null ? 0 : this.subscriber.hashCode()) + 31) * 31;
        Method method = this.method;
        return hashCode + (method != null ? method.getName().hashCode() : 0);
    }

    public Subscription(Method method, SubscriberRef subscriber, ThreadMode threadMode) {
        this.method = method;
        // A null method fails here with NullPointerException.
        this.method.setAccessible(true);
        this.subscriber = subscriber;
        this.threadMode = threadMode;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        if (this.subscriber == null) {
            if (subscription.subscriber != null) {
                return false;
            }
        } else if (!this.subscriber.equals(subscription.subscriber)) {
            return false;
        }
        if (this.method == null) {
            if (subscription.method != null) {
                return false;
            }
        } else if (!this.method.getName().equals(subscription.method.getName())) {
            return false;
        }
        return true;
    }
}
