/*
 * On each action event, gives the log table a new record filter from the controller, sets the text
 * filter to an empty string, then refreshes the table model and the status label.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClearSessionListener implements ActionListener {
    public final ActionHandler controller;

    public ClearSessionListener(ActionHandler controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent event) {
        this.controller.logTable.getTableModel().setRecordFilter(this.controller.createRecordFilter());
        this.controller.setTextFilter("");
        // The refresh comes after both filters are set, so the reloaded rows reflect them.
        this.controller.logTable.getTableModel().refresh();
        this.controller.updateStatusLabel();
    }
}
