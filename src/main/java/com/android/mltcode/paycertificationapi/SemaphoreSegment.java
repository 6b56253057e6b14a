/*
 * Holds one segment of semaphore cells as a fixed-size atomic array, chained to a previous segment
 * through the ResumeToken base constructor. Callers read and update cells by index with plain
 * get/set, swap or compare-and-set. On cancellation a cell is overwritten with a marker symbol and
 * the slot is reported as cleaned.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.oxoX;

import kotlinx.coroutines.sync.SemaphoreKt;

@SourceDebugExtension("SMAP\nSemaphore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n1#1,397:1\n371#1,2:398\n*S KotlinDebug\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n384#1:398,2\n*E\n")
public final class SemaphoreSegment extends ResumeToken<SemaphoreSegment> {

    /**
     * The array length and getMaxSlots both come from SemaphoreKt.II0XooXoX(), so every index
     * passed to the cell methods must be below that value.
     */
    @NotNull
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreKt.II0XooXoX());

    public SemaphoreSegment(long j, @Nullable2 SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public int getMaxSlots() {
        return SemaphoreKt.II0XooXoX();
    }

    @NotNull
    public final AtomicReferenceArray slotArray() {
        return slots;
    }

    @Nullable2
    public final Object getCell(int i) {
        return slotArray().get(i);
    }

    public final void setCell(int i, @Nullable2 Object obj) {
        slotArray().set(i, obj);
    }

    @Nullable2
    public final Object getAndSetCell(int i, @Nullable2 Object obj) {
        // Returns whatever cell i held before the swap.
        return slotArray().getAndSet(i, obj);
    }

    /**
     * Compares by reference: it returns false and leaves the cell unchanged when the current value
     * is not the same object as obj.
     */
    public final boolean compareAndSetCell(int i, @Nullable2 Object obj, @Nullable2 Object obj2) {
        return slotArray().compareAndSet(i, obj, obj2);
    }

    /**
     * The marker from SemaphoreKt.X0o0xo() is stored before onSlotCleaned runs. The th and context
     * arguments are not read.
     */
    @Override
    public void onCancellation(int i, @Nullable2 Throwable th, @NotNull oxoX context) {
        Symbol symbol = SemaphoreKt.X0o0xo();
        slotArray().set(i, symbol);
        onSlotCleaned();
    }

    @Override
    @NotNull
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
