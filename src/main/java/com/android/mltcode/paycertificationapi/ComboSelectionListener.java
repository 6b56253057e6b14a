/*
 * Turns a combo box selection into an int and passes it to a Presenter. It calls applySelection,
 * then refresh, and only then stores selectedValue, so during the first two calls selectedValue
 * still holds the previous selection.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * A listener for notifying a presenter of a newly selected combo box value.
 */
public class ComboSelectionListener implements ActionListener {

    public final Presenter target;

    public ComboSelectionListener(Presenter target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        JComboBox cb = (JComboBox) event.getSource();
        // The selected item must be a String holding a decimal integer; otherwise the cast throws
        // ClassCastException or Integer.valueOf throws NumberFormatException.
        int value = Integer.valueOf((String)cb.getSelectedItem());

        target.applySelection(value);
        target.refresh();
        target.selectedValue = value;
    }
}
