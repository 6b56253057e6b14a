/*
 * Status item for a DSL adapter that keeps the parent's state-layout binding. For state 2 only, it
 * also empties the label in the text_view view and sets the label's color to 0, which as an ARGB
 * int is fully transparent.
 */
package com.telnevio.smartv3.dsl;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.angcyo.dsladapter.DslAdapterStatusItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;

public final class AdapterStatusItem extends DslAdapterStatusItem {
    @Override
    public void _onBindStateLayout(@NotNull DslViewHolder itemHolder, int state) {
        Intrinsics.checkNotNullParameter(itemHolder, "itemHolder");
        super._onBindStateLayout(itemHolder, state);
        if (state == 2) {
            TextView iTextView = (TextView) itemHolder.v(R.id.text_view);
            // These null checks cover a state layout that has no text_view, and in that case
            // nothing changes.
            if (iTextView != null) {
                iTextView.setText("");
            }
            if (iTextView != null) {
                iTextView.setTextColor(0);
            }
        }
    }
}
