/*
 * Declares the contract for a named, sized source that tracks a settable read position against a
 * total, can be stopped, and describes its tabular layout through headers, columns, separators,
 * widths and labels.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

public interface DataSource2 {
    public String getPath();

    public String getName();

    public long getSize();

    public void setPosition(long position) ;

    public long getPosition();

    public long getTotal();

    public boolean isStopped() ;

    public void stop() ;

    public boolean isActive();

    public String[] headers() ;

    public int getCount() ;

    public String[] getColumns() ;

    public int ordinalOf(Enum<?> key);

    public char[] getSeparators() ;

    public int[] getWidths() ;

    public int indexOfName(String name);

    public Map<Long, String> getLabels() ;
}
