/*
 * Mutable holder for a column's minimum, maximum and alignment flag, with a reset and a one-line
 * debug dump.
 */
package com.android.mltcode.paycertificationapi;

public class ColumnBounds {

    public int min = -1;

    public int max = Integer.MAX_VALUE;

    
    public boolean leftAlign = false;
 
    /**
     * Restores the same defaults as the field initializers; keep both in step when changing them.
     */
    public void reset() {
        min = -1;
        max = Integer.MAX_VALUE;
        leftAlign = false;
    }

    public void log() {
        var buffer = new StringBuffer();
        buffer.append("min=").append(min);
        buffer.append(", max=").append(max);
        buffer.append(", leftAlign=").append(leftAlign);
        DebugLog.print(buffer.toString());
    }
}
