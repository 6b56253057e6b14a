/*
 * AWT ActionListener that calls hide on the HideablePanel passed to its constructor for every
 * action event and ignores the event's contents.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HidingActionListener implements ActionListener {
    public final HideablePanel target;

    public HidingActionListener(HideablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.hide();
    }
}
