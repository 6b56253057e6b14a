/*
 * Swing action listener that copies the control panel's check box state into the panel's options
 * under its option key, then asks the panel to refresh.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CheckBoxActionListener implements ActionListener {
    public final ControlPanel panel;

    public CheckBoxActionListener(ControlPanel controlPanel) {
        this.panel = controlPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ControlPanel controlPanel = this.panel;
        // The option is updated before refresh() runs, so the refresh sees the new value.
        controlPanel.options.update(controlPanel.optionKey, controlPanel.checkBox.isSelected());
        this.panel.refresh();
    }
}
