/*
 * Immutable message carrying one int connection priority; equality and the hash depend only on
 * that value. withPriority builds a new instance. copy$default keeps the current priority when bit
 * 0 of mask is set, so copy$default(m, 0, 1, null) equals m.
 */
package com.android.mltcode.paycertificationapi;

public final class RequestConnectionPriorityMessage extends MessageBase {
    public final int priority;

    public RequestConnectionPriorityMessage(int priority) {
        super();
        this.priority = priority;
    }

    public static RequestConnectionPriorityMessage copy$default(RequestConnectionPriorityMessage message, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = message.priority;
        }
        return message.withPriority(i);
    }

    @NonNull2
    public final RequestConnectionPriorityMessage withPriority(int priority) {
        return new RequestConnectionPriorityMessage(priority);
    }

    @Override
    public boolean equals(@Nullable3 Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of any other type are unequal, and because the class is final no
        // subclass can match.
        if (!(obj instanceof RequestConnectionPriorityMessage)) {
            return false;
        }
        return this.priority == ((RequestConnectionPriorityMessage) obj).priority;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.priority);
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getPriorityValue() {
        return priority;
    }

    @Override
    @NonNull2
    public String toString() {
        return "RequestConnectionPriorityMessage(mPriority=" + this.priority + ')';
    }
}
