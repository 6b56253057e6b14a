/*
 * Mouse adapter that opens its ControlPanel's popup menu at the cursor when the event's modifiers
 * carry bit 4.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PopupMouseAdapter extends MouseAdapter {
    public final ControlPanel owner;

    public PopupMouseAdapter(final ControlPanel owner) {
        this.owner = owner;
    }

    public void maybeShowPopup(final MouseEvent mouseEvent) {
        // 4 is the right mouse button mask (BUTTON3_MASK)
        if ((mouseEvent.getModifiers() & 4) != 0) {
            // Example: modifiers 20 give 20 & 4 = 4, so the menu opens at the event's coordinates;
            // modifiers 16 give 0, so it does not.
            owner.showPopupMenu(owner.popupPanel, mouseEvent.getX(), mouseEvent.getY());
        }
        // The refresh runs whether or not the popup was shown.
        owner.refresh();
    }
}
