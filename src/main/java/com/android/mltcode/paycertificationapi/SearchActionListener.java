/*
 * On each action, opens a Swing input dialog, passes the typed text to the handler's applySearch
 * and then calls its refresh.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SearchActionListener implements ActionListener {
    public final ActionHandler searchTarget;

    public SearchActionListener(ActionHandler searchTarget) {
        this.searchTarget = searchTarget;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        // showInputDialog returns null when the dialog is cancelled, and that null is still passed
        // to applySearch.
        String query = JOptionPane.showInputDialog(this.searchTarget.keyCode, "Find text: ", "Search Record Messages", 3);
        this.searchTarget.applySearch(query);
        this.searchTarget.refresh();
    }
}
