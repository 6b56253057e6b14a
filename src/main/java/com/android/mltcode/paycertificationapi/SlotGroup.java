/*
 * Immutable holder of five layout slots, a PayloadSlot header and four SlotValue positions, all
 * set once in the constructor.
 */
package com.android.mltcode.paycertificationapi;

public class SlotGroup {
    public final SlotValue body;
    public final SlotValue footer;
    public final PayloadSlot header;
    public final SlotValue left;
    /**
     * left and right are both public, but only right has a getter.
     */
    public final SlotValue right;

    /**
     * Parameter order is header, body, footer, left, right, which differs from the field
     * declaration order, so match arguments by name.
     */
    public SlotGroup(PayloadSlot header, SlotValue body, SlotValue footer, SlotValue left, SlotValue right) {
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.left = left;
        this.right = right;
    }

    public SlotValue getFooter() {
        return this.footer;
    }

    /**
     * Returns the same field as getFooter; the two are interchangeable.
     */
    public SlotValue getFooterSlot() {
        return this.footer;
    }

    public SlotValue getRight() {
        return this.right;
    }

    public PayloadSlot getHeader() {
        return this.header;
    }

    public SlotValue getBody() {
        return this.body;
    }
}
