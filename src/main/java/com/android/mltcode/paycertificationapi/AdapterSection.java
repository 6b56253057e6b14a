/*
 * Declares a section contract: toggle enablement, report expansion, and return the DslAdapterItem
 * list an ItemFilter selects.
 */
package com.android.mltcode.paycertificationapi;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

public interface AdapterSection {

    void setEnable(boolean b);

    boolean isExpanded();

    @NotNull
    List<DslAdapterItem> filterItems(@NotNull ItemFilter itemFilter);

}
