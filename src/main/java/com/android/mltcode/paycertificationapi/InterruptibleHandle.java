/*
 * Lets a Job's cancellation interrupt the thread that created this handle, using a small atomic
 * state machine. The constructor captures the current thread. attachHandle registers this object
 * with the Job, so the Job invokes it and invoke forwards to cancel. cancel moves state 0 to 2,
 * interrupts the thread, then sets 3. releaseHandle moves 0 to 1 and disposes the registration, so
 * a later cancel does nothing. If an interrupt is in flight, releaseHandle waits for state 3 and
 * then clears the thread's interrupt flag.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.Job;

public final class InterruptibleHandle implements Consumer2 {

    public final Thread thread;
    @NotNull
    public final Job context;
    @Nullable
    public DisposableHandle handle;

    /**
     * Only a handle in state 0 is interrupted; states 1, 2 and 3 return at once, so repeated
     * cancels or a cancel after release have no effect.
     */
    public void cancel(@Nullable Throwable throwable) {
        int state;
        do {
            state = InterruptibleHandle.STATE_UPDATER.get(this);
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    illegalState(state);
                    throw new KotlinNothingValueException();
                }
                return;
            }
        } while (!InterruptibleHandle.STATE_UPDATER.compareAndSet(InterruptibleHandle.this, state, 2));
        // The interrupt happens while the state is 2, and releaseHandle spins on 2, so release
        // cannot return before the interrupt has been delivered.
        thread.interrupt();
        InterruptibleHandle.STATE_UPDATER.set(InterruptibleHandle.this, 3);
    }

    public InterruptibleHandle(@NotNull Job context){
        this.context = context;
        this.thread = Thread.currentThread();
    }
    @NotNull
    public static final AtomicIntegerFieldUpdater STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleHandle.class, "_state");
    // 0 = working, 1 = released, 2 = interrupting, 3 = interrupted
    @FieldOnlyAnnotation
    private volatile int _state;

    private final void loop(AtomicIntegerFieldUpdater updater, Consumer2<? super Integer, Unit> action, Object target) {
        while (true) {
            action.invoke(updater.get(target));
        }
    }

    /**
     * Always throws, naming the unexpected state value.
     */
    public final Void illegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void attachHandle() {
        // The handler is registered before the state is read, so cancel may already have run by
        // then; that is why states 2 and 3 are accepted below.
        handle = context.invokeOnCompletion(true, true, InterruptibleHandle.this);
        int state;
        do {
            state = InterruptibleHandle.STATE_UPDATER.get(this);
            if (state != 0) {
                if (state != 2 && state != 3) {
                    illegalState(state);
                    throw new KotlinNothingValueException();
                }
                return;
            }
        } while(!InterruptibleHandle.STATE_UPDATER.compareAndSet(InterruptibleHandle.this, state, 0));
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable; cancel never reads it.
        cancel((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void releaseHandle() {
        while (true) {
            int state = InterruptibleHandle.STATE_UPDATER.get(this);
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        illegalState(state);
                        throw new KotlinNothingValueException();
                    }
                    // Clears the interrupt raised by cancel
                    Thread.interrupted();
                    return;
                }
                // An interrupt is in progress; wait for it to finish
                continue;
            }
            // Winning 0 to 1 closes the race with cancel, which then sees 1 and returns without
            // interrupting.
            if (STATE_UPDATER.compareAndSet(InterruptibleHandle.this, state, 1)) {
                DisposableHandle currentHandle = handle;
                if (currentHandle != null) {
                    currentHandle.dispose();
                }
                return;
            }
        }
    }
}
