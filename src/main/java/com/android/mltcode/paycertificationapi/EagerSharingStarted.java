/*
 * Sharing strategy whose command flow emits a single START and then completes.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.flow.SharingCommand;

/**
 * A {@link kotlinx.coroutines.flow.SharingStarted} that starts sharing immediately.
 */
public final class EagerSharingStarted implements kotlinx.coroutines.flow.SharingStarted {
    /**
     * subscriptionCount is never read, so a drop to zero subscribers never produces a stop
     * command.
     */
    @Override
    @NotNull
    public Flow<SharingCommand> command(@NotNull kotlinx.coroutines.flow.StateFlow<Integer> subscriptionCount) {
        return Flows.flowOf(SharingCommand.START);
    }

    @NotNull
    @Override
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
