/*
 * Immutable message that carries one int connection priority. It offers a getter, a positional
 * component1, copy, and value-based equals and hashCode, all based only on that field.
 */
package com.android.mltcode.paycertificationapi;

public final class ConnectionPriorityRequest extends BaseMessage {
    public final int priority;

    public ConnectionPriorityRequest(int priority) {
        super();
        this.priority = priority;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int component1() {
        return this.priority;
    }

    @NotNull
    public final ConnectionPriorityRequest copy(int priority) {
        return new ConnectionPriorityRequest(priority);
    }

    /**
     * Bit 1 of mask means the caller left priority out, so the original's value is used instead.
     * For example, mask 1 with priority 7 keeps the old priority, while mask 0 uses 7. The marker
     * argument is ignored.
     */
    public static ConnectionPriorityRequest copy$default(
            ConnectionPriorityRequest request, int priority, int mask, Object marker) {
        if ((mask & 1) != 0) {
            priority = request.priority;
        }

        return request.copy(priority);
    }

    @Override
    @NotNull
    public String toString() {
        // The output uses the label RequestConnectionPriorityMessage and mPriority rather than
        // this class's name, so search logs for that text.
        return "RequestConnectionPriorityMessage(mPriority=" + this.priority + ")";
    }

    @Override
    public int hashCode() {
        // Hashing only priority matches equals, which also compares only priority.
        return Integer.hashCode(this.priority);
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ConnectionPriorityRequest) {
                ConnectionPriorityRequest that = (ConnectionPriorityRequest) other;
                if (this.priority == that.priority) {
                    return true;
                }
            }

            return false;
        }
    }
}
