/*
 * Builds a group holding the page provider's layout element first, then three cells in the default
 * format.
 */
package com.android.mltcode.paycertificationapi;

public class GaugePageAdapter extends ElementGroup {

    public GaugePageAdapter(PageProvider pageProvider) {
        add(pageProvider.getLayout().createElement());
        add(new CellFormat2(CellFormat2.DEFAULT));
        add(new CellFormat2(CellFormat2.DEFAULT));
        add(new CellFormat2(CellFormat2.DEFAULT));
    }
}
